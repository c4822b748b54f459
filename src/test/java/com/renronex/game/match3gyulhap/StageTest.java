/*
 * Tests the Stage screen, which shows a campaign stage's title and result, and how its Next and
 * Again buttons hand off to the play screens. It writes StageNum and StagePass to My Prefs and
 * builds Stage or stage_1to5 with Robolectric. It answers a beginner board with Beginner_Tick or
 * Beginner_Mistake, or lets the main looper run the stage clock. It then builds the Stage that the
 * game launched, to read its title, subtitle colour and buttons. A last test covers the review
 * prompt at stage 35.
 */
package com.renronex.game.match3gyulhap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StageTest {

    private SharedPreferences prefs;

    @Before
    public void setUp() {
        Boards.sounds();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("My Prefs", Context.MODE_PRIVATE);
    }

    /**
     * Seeds the stage state and builds Stage; for example, StageNum 3 with passed true gives the
     * title "Stage 2".
     */
    private Stage stage(int stageNum, boolean passed) {
        prefs.edit().putInt("StageNum", stageNum).putBoolean("StagePass", passed).commit();
        return Robolectric.buildActivity(Stage.class).setup().get();
    }

    /** Plays stage 3 from Stage's Next, answering rightly or wrongly; returns the Stage that opens. */
    private Stage playBeginnerStage(boolean rightly) {
        Stage entry = stage(3, true);
        assertEquals("Stage 2", Boards.text(entry, R.id.StagePassedTitle));
        // Next from that screen launches stage_1to5, which is built with the same intent so it
        // plays stage 3.
        entry.findViewById(R.id.stage_button_next).performClick();
        Intent opened = Boards.started(entry);
        assertEquals(stage_1to5.class.getName(), opened.getComponent().getClassName());

        stage_1to5 game = Robolectric.buildActivity(stage_1to5.class, opened).setup().get();
        boolean match = Boards.match(game.chosenCard1, game.chosenCard2, game.chosenCard3);
        // Tick claims the three cards match and Mistake claims they do not, so the button whose
        // claim equals rightly XOR-free with the real match is pressed: Tick when the match result
        // equals rightly, Mistake otherwise.
        game.findViewById(match == rightly ? R.id.Beginner_Tick : R.id.Beginner_Mistake).performClick();
        // Runs anything the press posted to the main looper before looking for the launch.
        Boards.idle(Duration.ZERO);
        Intent result = Boards.started(game);
        assertEquals(Stage.class.getName(), result.getComponent().getClassName());
        return Robolectric.buildActivity(Stage.class, result).setup().get();
    }

    @Test
    public void aRightAnswerPassesTheStage() {
        Stage result = playBeginnerStage(true);
        // Passing stage 3 stores 4, colours the subtitle GreenText, shows Next and hides the again
        // icon.
        assertEquals(4, prefs.getInt("StageNum", 0));
        assertEquals("Stage 3", Boards.text(result, R.id.StagePassedTitle));
        assertEquals("Passed!", Boards.text(result, R.id.StagePassedSubTitle));
        assertEquals(result.getColor(R.color.GreenText), ((TextView) result.findViewById(R.id.StagePassedSubTitle)).getCurrentTextColor());
        assertEquals(View.VISIBLE, result.findViewById(R.id.stage_button_next).getVisibility());
        assertEquals(View.INVISIBLE, result.findViewById(R.id.stage_again_icon).getVisibility());
    }

    @Test
    public void aWrongAnswerFailsTheStage() {
        Stage result = playBeginnerStage(false);
        // Failing keeps StageNum at 3, colours the subtitle RedText, hides Next and shows Again
        // and its icon.
        assertEquals(3, prefs.getInt("StageNum", -1));
        assertEquals("Stage 3", Boards.text(result, R.id.StagePassedTitle));
        assertEquals("Failed!", Boards.text(result, R.id.StagePassedSubTitle));
        assertEquals(result.getColor(R.color.RedText), ((TextView) result.findViewById(R.id.StagePassedSubTitle)).getCurrentTextColor());
        assertEquals(View.INVISIBLE, result.findViewById(R.id.stage_button_next).getVisibility());
        assertEquals(View.VISIBLE, result.findViewById(R.id.stage_button_again).getVisibility());
        assertEquals(View.VISIBLE, result.findViewById(R.id.stage_again_icon).getVisibility());
    }

    @Test
    public void theClockRunningOutFailsABeginnerStage() {
        // Only StageNum is written, so the failure seen below comes from the clock alone.
        prefs.edit().putInt("StageNum", 5).commit();
        stage_1to5 game = Robolectric.buildActivity(stage_1to5.class).setup().get();
        // Stage 5's time bar has a maximum of 25, so 30 s of looper time is enough to run it out.
        assertEquals(25, ((ProgressBar) game.findViewById(R.id.StageBeg_TimeBar)).getMax());
        Boards.idle(Duration.ofSeconds(30));
        assertEquals(Stage.class.getName(), Boards.started(game).getComponent().getClassName());
        // Running out stores StagePass false and keeps the stage number.
        assertEquals(false, prefs.getBoolean("StagePass", true));
        assertEquals(5, prefs.getInt("StageNum", 0));
    }

    @Test
    public void leavingABeginnerStageAndComingBackEndsItOnce() {
        prefs.edit().putInt("StageNum", 4).commit();
        ActivityController<stage_1to5> screen = Robolectric.buildActivity(stage_1to5.class).setup();
        // Five seconds in, the screen is paused, stopped, restarted and resumed, and then given 60
        // more seconds.
        Boards.idle(Duration.ofSeconds(5));
        screen.pause().stop();
        screen.restart().resume();
        Boards.idle(Duration.ofSeconds(60));
        assertEquals(Stage.class.getName(), Boards.started(screen.get()).getComponent().getClassName());
        // Boards.started consumes each launch, so null here means the stage ended only once.
        assertEquals(null, Boards.started(screen.get()));
    }

    @Test
    public void nextAndAgainOpenTheScreenOfTheStageRange() {
        Stage entry = Robolectric.buildActivity(Stage.class).setup().get();
        assertEquals("Stage 1", Boards.text(entry, R.id.StagePassedTitle));
        assertEquals("Begin", Boards.text(entry, R.id.StagePassedSubTitle));
        // Each pair is a stage number and the screen that both Next after a pass and Again after a
        // failure open: stage_1to5 at 9, stage_novice from 10 to 20, stage_novice2 from 21 to 49
        // and stage_advanced at 50.
        Object[][] edges = {{9, stage_1to5.class}, {10, stage_novice.class}, {20, stage_novice.class},
                {21, stage_novice2.class}, {49, stage_novice2.class}, {50, stage_advanced.class}};
        for (Object[] edge : edges) {
            Stage passed = stage((Integer) edge[0], true);
            passed.findViewById(R.id.stage_button_next).performClick();
            // The message names the stage number, so a failure points at its edge.
            assertEquals("next at " + edge[0], ((Class<?>) edge[1]).getName(), Boards.started(passed).getComponent().getClassName());
            Stage failed = stage((Integer) edge[0], false);
            failed.findViewById(R.id.stage_button_again).performClick();
            assertEquals("again at " + edge[0], ((Class<?>) edge[1]).getName(), Boards.started(failed).getComponent().getClassName());
        }
    }

    @Test
    public void stage35AsksForAReview() {
        Stage shown = stage(35, true);
        // Building Stage at 35 shows the review prompt at once.
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(prompt);
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Boards.idle(Duration.ZERO);
        Intent store = Boards.started(shown);
        // Yes launches a view intent aimed at the com.android.vending package.
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("com.android.vending", store.getPackage());

        shown = stage(35, false);
        prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Boards.idle(Duration.ZERO);
        // No dismisses the prompt and starts no activity.
        assertEquals(false, prompt.isShowing());
        assertEquals(null, Boards.started(shown));
    }
}
