/*
 * Plays stage_advanced, the screen for campaign stages 50 and above, under Robolectric on a
 * nine-card board read from its fields. Each test writes StageNum and StagePass, opens the screen,
 * then finds trios with Boards, presses Next board or lets main-looper time pass. It checks the
 * score, timeLeft, the time bar's maximum and the Stage screen that ends a stage.
 */
package com.renronex.game.match3gyulhap;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ProgressBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

/** Campaign stages 50 and up: trios against the clock, to a target. */
@RunWith(RobolectricTestRunner.class)
public class StageAdvancedTest {

    private SharedPreferences prefs;

    @Before
    public void setUp() {
        Boards.sounds();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("My Prefs", Context.MODE_PRIVATE);
    }

    private stage_advanced open(int stageNum) {
        // commit writes synchronously, so the screen sees this stage when it is built.
        prefs.edit().putInt("StageNum", stageNum).putBoolean("StagePass", true).commit();
        return Robolectric.buildActivity(stage_advanced.class).setup().get();
    }

    private static cardCollection[] board(stage_advanced g) {
        return new cardCollection[] {g.chosenCard1, g.chosenCard2, g.chosenCard3, g.chosenCard4, g.chosenCard5,
                g.chosenCard6, g.chosenCard7, g.chosenCard8, g.chosenCard9};
    }

    private Stage result(stage_advanced game) {
        Intent opened = Boards.started(game);
        assertEquals(Stage.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(Stage.class, opened).setup().get();
    }

    @Test
    public void triosToTheTargetPassTheStage() {
        stage_advanced game = open(51);
        // Stage 51 starts with the counter at 0 out of a 3000 target.
        assertEquals("0/3000", Boards.text(game, R.id.StageAdvanced_MatchesCount));
        // Keys of the trios already tapped on this board, so no trio is tapped twice; the set is
        // cleared when Next board deals new cards.
        Set<String> found = new HashSet<>();
        Intent opened = null;
        while (opened == null) {
            int[] trio = Boards.trio(board(game), true, found);
            // No untapped trio is left, so the board is finished and Next board deals another one.
            if (trio == null) {
                Boards.press(game, "Next board");
                found.clear();
            } else {
                Boards.tap(game, "StageAdvanced", trio);
                found.add(Boards.key(trio));
            }
            // The loop stops at the first launch, which is the end of the stage.
            opened = Boards.started(game);
        }
        Stage shown = Robolectric.buildActivity(Stage.class, opened).setup().get();
        // Passing stage 51 stores 52 as the next stage.
        assertEquals(52, prefs.getInt("StageNum", 0));
        assertEquals("Stage 51", Boards.text(shown, R.id.StagePassedTitle));
        assertEquals("Passed!", Boards.text(shown, R.id.StagePassedSubTitle));
    }

    @Test
    public void aCardTakenBackLeavesItsSlotToTheNext() {
        stage_advanced game = open(70);
        // Deals again until the board holds at least one trio to tap.
        while (game.CACSize == 0) {
            Boards.press(game, "Next board");
        }
        float score = game.ScoreNum;
        Boards.tapTakingOneBack(game, "StageAdvanced", Boards.trio(board(game), true));
        // A trio completed after taking a card back scores 1000 and shows no mistake.
        assertEquals(score + 1000, game.ScoreNum, 0f);
        assertEquals(View.INVISIBLE, game.findViewById(R.id.StageAdvanced_Mistake).getVisibility());
    }

    @Test
    public void theClockRunningOutFailsTheStage() {
        stage_advanced game = open(60);
        // 120 s of looper time outlasts stage 60, whose time bar has a maximum of 57.
        Boards.idle(Duration.ofSeconds(120));
        Stage shown = result(game);
        assertEquals(60, prefs.getInt("StageNum", 0));
        assertEquals("Stage 60", Boards.text(shown, R.id.StagePassedTitle));
        assertEquals("Failed!", Boards.text(shown, R.id.StagePassedSubTitle));
    }

    @Test
    public void stageTimeFallsToAFortySecondFloor() {
        // The bar's maximum falls as the stage rises: 57 at stage 60, and 40 at stage 149 and
        // stage 400.
        assertEquals(57, ((ProgressBar) open(60).findViewById(R.id.StageAdvanced_TimeBar)).getMax());
        assertEquals(40, ((ProgressBar) open(149).findViewById(R.id.StageAdvanced_TimeBar)).getMax());
        assertEquals(40, ((ProgressBar) open(400).findViewById(R.id.StageAdvanced_TimeBar)).getMax());
    }

    @Test
    public void nextBoardRewardsAFinishedBoardAndChargesAnUnfinishedOne() {
        stage_advanced game = open(80);
        while (game.CACSize == 0) {
            Boards.press(game, "Next board");
        }
        // A score of 2000 makes the charge visible: Next board on an unfinished board leaves 800
        // and takes 5000 ms off at once.
        game.ScoreNum = 2000;
        long time = game.timeLeft;
        Boards.press(game, "Next board");
        assertEquals(View.VISIBLE, game.findViewById(R.id.StageAdvanced_Mistake).getVisibility());
        assertEquals(800f, game.ScoreNum, 0f);
        assertEquals(time - 5000, game.timeLeft);
        Boards.idle(Duration.ofMillis(10500));
        // After 10.5 s of looper time, timeLeft is about 10000 ms lower again, within 500 ms
        // either way.
        assertEquals(time - 15000, game.timeLeft, 500);

        Set<String> found = new HashSet<>();
        int[] trio;
        // Taps every trio on the board once, so the board is finished.
        while ((trio = Boards.trio(board(game), true, found)) != null) {
            Boards.tap(game, "StageAdvanced", trio);
            found.add(Boards.key(trio));
        }
        float score = game.ScoreNum;
        cardCollection first = game.chosenCard1;
        time = game.timeLeft;
        Boards.press(game, "Next board");
        // Next board on a finished board adds 3000 points and 10000 ms and deals new cards; the
        // first card is compared by reference.
        assertEquals(score + 3000, game.ScoreNum, 0f);
        assertEquals(time + 10000, game.timeLeft);
        assertEquals(false, first == game.chosenCard1);
    }
}
