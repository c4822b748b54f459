/*
 * Plays the novice campaign screens stage_novice and stage_novice2 under Robolectric. It reads
 * their card fields by reflection to work out the right answer. Each stage starts from StageNum
 * and StagePass written to My Prefs. A board shows a pair plus three or six candidates, and the
 * player either taps the candidate that completes the trio or presses No options. The tests deal
 * until the board holds the wanted kind of answer, then check passing, timing out, distinct third
 * cards and the time and score costs of wrong answers, reading the Stage screen each ending
 * launches.
 */
package com.renronex.game.match3gyulhap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Campaign stages 10-20 (stage_novice) and 21-49 (stage_novice2): complete the pair. */
@RunWith(RobolectricTestRunner.class)
public class NoviceStagesTest {

    /**
     * This is the My Prefs store the screens read, written before each screen is opened.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        Boards.sounds();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("My Prefs", Context.MODE_PRIVATE);
    }

    /**
     * getDeclaredField sees only fields declared on the screen's own class, and no setAccessible
     * call is made, so the field must be reachable from this package. Any reflection failure is
     * turned into an AssertionError that fails the test.
     */
    private static Object field(Activity game, String name) {
        try {
            return game.getClass().getDeclaredField(name).get(game);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static String prefix(Activity game) {
        // The two screens' view ids start with these prefixes, for example StageNovice2_Card4.
        return game instanceof stage_novice ? "StageNovice" : "StageNovice2";
    }

    /** Index of the candidate that completes cards 1 and 2, or -1; candidate k shows on view Card(k + 4). */
    private static int rightPick(Activity game) {
        // stage_novice offers chosenCard3 to chosenCard5 as candidates, and stage_novice2 offers
        // chosenCard3 to chosenCard8.
        int candidates = game instanceof stage_novice ? 3 : 6;
        cardCollection first = (cardCollection) field(game, "chosenCard1");
        cardCollection second = (cardCollection) field(game, "chosenCard2");
        // The first completing candidate wins; for example, if only chosenCard5 completes the
        // pair, k is 2 and the view tapped later is Card6.
        for (int k = 0; k < candidates; k++) {
            if (Boards.match(first, second, (cardCollection) field(game, "chosenCard" + (k + 3)))) {
                return k;
            }
        }
        return -1;
    }

    private static void deal(Activity game) {
        if (game instanceof stage_novice) {
            ((stage_novice) game).beginGame();
        } else {
            ((stage_novice2) game).beginGame();
        }
    }

    /** Deals again until the board has (or lacks) a candidate that completes the pair. */
    private static void dealUntil(Activity game, boolean withPick) {
        // Deals again while the presence of a completing candidate differs from withPick; the loop
        // never ends if the screen can never deal the wanted case.
        while ((rightPick(game) >= 0) != withPick) {
            deal(game);
        }
    }

    private static void answerRightly(Activity game) {
        int pick = rightPick(game);
        if (pick >= 0) {
            // Boards.tap takes 0-based positions, so position pick + 3 presses view
            // prefix_Card(pick + 4), the candidate's slot.
            Boards.tap(game, prefix(game), pick + 3);
        } else {
            // A board with no completing candidate is answered rightly by No options, found by its
            // label.
            Boards.press(game, "No options");
        }
    }

    private Activity open(Class<? extends Activity> screen, int stageNum) {
        // commit writes synchronously, so the screen reads this stage number and pass flag when it
        // is created.
        prefs.edit().putInt("StageNum", stageNum).putBoolean("StagePass", true).commit();
        return Robolectric.buildActivity(screen).setup().get();
    }

    private Stage result(Activity game) {
        Intent opened = Boards.started(game);
        // The launched intent is used to build the Stage screen, so its titles can be read as the
        // player would see them.
        assertEquals(Stage.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(Stage.class, opened).setup().get();
    }

    /** Right answers until the target, all by card picks or all by "No options". */
    private void passes(Class<? extends Activity> screen, int stageNum, boolean byPick) {
        Activity game = open(screen, stageNum);
        // peekNextStartedActivity looks without consuming, so result() can still take the Stage
        // launch after the loop ends.
        while (shadowOf(game).peekNextStartedActivity() == null) {
            dealUntil(game, byPick);
            answerRightly(game);
        }
        Stage shown = result(game);
        // Passing stores the next stage, for example StageNum 12 after stage 11.
        assertEquals(stageNum + 1, prefs.getInt("StageNum", 0));
        assertEquals("Stage " + stageNum, Boards.text(shown, R.id.StagePassedTitle));
        assertEquals("Passed!", Boards.text(shown, R.id.StagePassedSubTitle));
    }

    @Test
    public void rightAnswersToTheTargetPassTheStage() {
        // Stages 11 and 22 are reached only by picks, and 10 and 21 only by No options, so each
        // kind of right answer alone reaches the target.
        passes(stage_novice.class, 11, true);
        passes(stage_novice.class, 10, false);
        passes(stage_novice2.class, 22, true);
        passes(stage_novice2.class, 21, false);
    }

    private void rightNoOptionsThenTimeOut(Class<? extends Activity> screen, int stageNum, String target) {
        Activity game = open(screen, stageNum);
        dealUntil(game, false);
        Boards.press(game, "No options");
        // One right No options shows the tick and makes the counter read 1000 out of the stage's
        // target, with no result screen launched yet.
        assertEquals(View.VISIBLE, Boards.view(game, "Novice_Tick").getVisibility());
        assertEquals("1000/" + target, ((TextView) Boards.view(game, prefix(game) + "_MatchesCount")).getText().toString());
        assertNull(Boards.started(game));

        // Sixty seconds of main-looper time run the stage clock out, and the failure keeps
        // StageNum at the stage played.
        Boards.idle(Duration.ofSeconds(60));
        Stage shown = result(game);
        assertEquals(stageNum, prefs.getInt("StageNum", 0));
        assertEquals("Stage " + stageNum, Boards.text(shown, R.id.StagePassedTitle));
        assertEquals("Failed!", Boards.text(shown, R.id.StagePassedSubTitle));
    }

    @Test
    public void theClockRunningOutFailsTheStage() {
        // The counter's target reads 2500 at stage 11 and 3000 at stage 22.
        rightNoOptionsThenTimeOut(stage_novice.class, 11, "2500");
        rightNoOptionsThenTimeOut(stage_novice2.class, 22, "3000");
    }

    private static void dealsThreeDistinctCards(Activity game) {
        // The current board is checked before each of the 300 deals, so the board dealt at setup
        // is covered too.
        for (int deal = 0; deal < 300; deal++) {
            String third = ((cardCollection) field(game, "chosenCard3")).getName();
            assertNotEquals(((cardCollection) field(game, "chosenCard1")).getName(), third);
            assertNotEquals(((cardCollection) field(game, "chosenCard2")).getName(), third);
            deal(game);
        }
    }

    @Test
    public void theThirdCardIsNeverOneOfTheFirstTwo() {
        dealsThreeDistinctCards(open(stage_novice.class, 13));
        dealsThreeDistinctCards(open(stage_novice2.class, 24));
    }

    private void wrongAnswers(Class<? extends Activity> screen, int stageNum, long noOptionsCost) {
        Activity game = open(screen, stageNum);
        // A board with a completing candidate makes No options the wrong answer.
        dealUntil(game, true);
        // timeLeft is a boxed Long field, read before the press so the cost of the press can be
        // measured.
        long time = (Long) field(game, "timeLeft");
        Boards.press(game, "No options");
        assertEquals(View.VISIBLE, Boards.view(game, "Novice_Mistake").getVisibility());
        assertEquals(0f, (Float) field(game, "ScoreNum"), 0f);
        // A wrong No options takes 15000 ms at once on stage_novice and 8000 ms on stage_novice2,
        // and the score stays 0.
        assertEquals(time - noOptionsCost, (long) (Long) field(game, "timeLeft"));
        Boards.idle(Duration.ofMillis(2500));
        // After 2.5 s of looper time the running clock has taken off about 2000 ms more, within
        // 500 ms either way.
        assertEquals(time - noOptionsCost - 2000, (Long) field(game, "timeLeft"), 500);

        int pick = rightPick(game);
        time = (Long) field(game, "timeLeft");
        // Taps candidate 1 when candidate 0 is the first completing one, and candidate 0
        // otherwise; the offset of 3 turns a candidate index into a board position.
        Boards.tap(game, prefix(game), (pick == 0 ? 1 : 0) + 3);
        // A wrong pick takes exactly 3000 ms, leaves the score at 0 and does not end the stage.
        assertEquals(time - 3000, (long) (Long) field(game, "timeLeft"));
        assertEquals(0f, (Float) field(game, "ScoreNum"), 0f);
        assertNull(Boards.started(game));
    }

    @Test
    public void wrongAnswersCostTimeAndPoints() {
        wrongAnswers(stage_novice.class, 12, 15000);
        wrongAnswers(stage_novice2.class, 23, 8000);
    }
}
