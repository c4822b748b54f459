/*
 * Checks the Reset button on the settings screen, which asks for confirmation in an AlertDialog.
 * Yes sets the best round, match and score to 0, puts StageNum back to 1 and sets StagePass true.
 * No leaves every stored value as it was.
 */
package com.renronex.game.match3gyulhap;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("My Prefs", Context.MODE_PRIVATE);
    }

    /**
     * Seeds values that differ from the reset ones, so each outcome shows. The reads use -1, or
     * the opposite boolean, as defaults, so a removed key also fails.
     */
    private void answerReset(int which) {
        prefs().edit().putInt("HighScoreRound", 7).putInt("HighScoreMatch", 12).putInt("HighScoreScore", 15000)
                .putInt("StageNum", 33).putBoolean("StagePass", false).commit();
        settings screen = Robolectric.buildActivity(settings.class).setup().get();
        // Reset has no id the test uses, so it is found by its label.
        Boards.press(screen, "Reset");
        // The latest dialog is the prompt the Reset press just opened.
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        prompt.getButton(which).performClick();
        // Runs anything the button click posted to the main looper before the stored values are
        // read.
        Boards.idle(Duration.ZERO);
    }

    @Test
    public void yesResetsBestsAndCampaign() {
        answerReset(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, prefs().getInt("HighScoreRound", -1));
        assertEquals(0, prefs().getInt("HighScoreMatch", -1));
        assertEquals(0, prefs().getInt("HighScoreScore", -1));
        // A reset campaign restarts at stage 1 marked as passed, the same state that opens stage 1
        // after a pass.
        assertEquals(1, prefs().getInt("StageNum", -1));
        assertEquals(true, prefs().getBoolean("StagePass", false));
    }

    @Test
    public void noChangesNothing() {
        answerReset(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(7, prefs().getInt("HighScoreRound", -1));
        assertEquals(12, prefs().getInt("HighScoreMatch", -1));
        assertEquals(15000, prefs().getInt("HighScoreScore", -1));
        assertEquals(33, prefs().getInt("StageNum", -1));
        assertEquals(false, prefs().getBoolean("StagePass", true));
    }
}
