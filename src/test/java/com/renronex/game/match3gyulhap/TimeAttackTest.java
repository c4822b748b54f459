/*
 * Drives a TimeAttack run under Robolectric by tapping trios and pressing "Next board" through the
 * Boards helpers. It checks the time, score, mistake and round counters on the activity after each
 * action. It lets the clock run out to check the intent handed to TimeAttackResults, and checks
 * how that screen marks and stores best results in the "My Prefs" preferences.
 */
package com.renronex.game.match3gyulhap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class TimeAttackTest {

    private TimeAttack game;

    @Before
    public void setUp() {
        // Called before the activity is built, so whatever it prepares is in place while onCreate
        // runs.
        Boards.sounds();
        game = Robolectric.buildActivity(TimeAttack.class).setup().get();
    }

    /**
     * The nine chosenCard slots in a fixed order; Boards.trio returns a trio as an int array over
     * this array.
     */
    private cardCollection[] board() {
        TimeAttack g = game;
        return new cardCollection[] {g.chosenCard1, g.chosenCard2, g.chosenCard3, g.chosenCard4, g.chosenCard5,
                g.chosenCard6, g.chosenCard7, g.chosenCard8, g.chosenCard9};
    }

    /** Finds every trio left on the board; returns how many were found. */
    private int clearBoard() {
        // Passing the found keys back to Boards.trio excludes trios already tapped, and the loop
        // stops only when trio returns null, so the count is the number of distinct trios tapped.
        Set<String> found = new HashSet<>();
        int[] trio;
        while ((trio = Boards.trio(board(), true, found)) != null) {
            Boards.tap(game, "TimeAttack", trio);
            found.add(Boards.key(trio));
        }
        return found.size();
    }

    @Test
    public void aRunScoresTriosThenEndsInItsResults() {
        // CACSize must be nonzero before a right trio is asked for; time is read only after this
        // loop because pressing "Next board" can change timeLeft.
        while (game.CACSize == 0) {
            Boards.press(game, "Next board");
        }
        long time = game.timeLeft;
        int score = game.ScoreNum;
        Boards.tap(game, "TimeAttack", Boards.trio(board(), true));
        // A right trio adds 5000 ms and 1000 points, and shows the tick.
        assertEquals(time + 5000, game.timeLeft);
        assertEquals("Score\n" + (score + 1000), Boards.text(game, R.id.RoundTitle));
        assertEquals(View.VISIBLE, game.findViewById(R.id.TimeAttack_Tick).getVisibility());
        // 10.5 s of idle should take about 10000 ms off the clock; the 500 ms delta, which is
        // inclusive, also accepts a drop of the full 10500 ms.
        Boards.idle(Duration.ofMillis(10500));
        assertEquals(time + 5000 - 10000, game.timeLeft, 500);

        // 200 s exceeds any time left here, so the run must have ended, finished the activity and
        // started the results screen.
        Boards.idle(Duration.ofSeconds(200));
        Intent results = Boards.started(game);
        assertTrue(game.isFinishing());
        assertEquals(TimeAttackResults.class.getName(), results.getComponent().getClassName());
        assertEquals(game.RoundNum, results.getIntExtra("RoundNum", -1));
        // One trio was scored in this run, so MatchNum must be exactly 1.
        assertEquals(1, results.getIntExtra("MatchNum", -1));
        assertEquals(game.ScoreNum, results.getIntExtra("ScoreNum", -1));

        // The results screen is built from the very intent TimeAttack started, so the extras are
        // checked end to end.
        TimeAttackResults shown = Robolectric.buildActivity(TimeAttackResults.class, results).setup().get();
        assertEquals(String.valueOf(game.RoundNum), Boards.text(shown, R.id.TimeAttackResults_RoundSubtitle));
        assertEquals("1", Boards.text(shown, R.id.TimeAttackResults_MatchesSubtitle));
        assertEquals(String.valueOf(game.ScoreNum), Boards.text(shown, R.id.TimeAttackResults_ScoreSubtitle));
        shown.findViewById(R.id.TimeAttack_Btn_RestartIcon).performClick();
        assertEquals(TimeAttack.class.getName(), Boards.started(shown).getComponent().getClassName());
    }

    @Test
    public void aCardTakenBackLeavesItsSlotToTheNext() {
        while (game.CACSize == 0) {
            Boards.press(game, "Next board");
        }
        int score = game.ScoreNum;
        // Whatever extra selection tapTakingOneBack makes, the trio must still score 1000 once and
        // count no mistake.
        Boards.tapTakingOneBack(game, "TimeAttack", Boards.trio(board(), true));
        assertEquals(score + 1000, game.ScoreNum);
        assertEquals(0, game.MistakesNum);
    }

    @Test
    public void wrongTrioCostsTimeMistakeAndScore() {
        // Score is seeded so the penalty shows: a wrong trio takes 2000 down to 1200 (minus 800)
        // and 3000 ms off the clock.
        game.ScoreNum = 2000;
        long time = game.timeLeft;
        Boards.tap(game, "TimeAttack", Boards.trio(board(), false));
        assertEquals(time - 3000, game.timeLeft);
        assertEquals(1200, game.ScoreNum);
        assertEquals(1, game.MistakesNum);
        assertEquals(View.VISIBLE, game.findViewById(R.id.TimeAttack_Mistake).getVisibility());
    }

    @Test
    public void nextBoardRewardsAFinishedBoardAndChargesAnUnfinishedOne() {
        while (game.CACSize == 0) {
            Boards.press(game, "Next board");
        }
        long time = game.timeLeft;
        // A press on a board that still has trios costs 5000 ms and one mistake, and leaves the
        // score at 0.
        Boards.press(game, "Next board");
        assertEquals(time - 5000, game.timeLeft);
        assertEquals(0, game.ScoreNum);
        assertEquals(1, game.MistakesNum);

        int matches = clearBoard();
        int round = game.RoundNum;
        time = game.timeLeft;
        Boards.press(game, "Next board");
        // After clearing the board, the press adds 10000 ms and a 3000 bonus on top of 1000 per
        // match, so 2 matches give 0 + 2000 + 3000 = 5000.
        assertEquals(time + 10000, game.timeLeft);
        assertEquals(matches * 1000 + 3000, game.ScoreNum);
        assertEquals(round + 1, game.RoundNum);
    }

    /**
     * Builds the same three extras that TimeAttack sends when a run ends.
     */
    private TimeAttackResults results(int round, int matches, int score) {
        Intent run = new Intent(RuntimeEnvironment.getApplication(), TimeAttackResults.class)
                .putExtra("RoundNum", round).putExtra("MatchNum", matches).putExtra("ScoreNum", score);
        return Robolectric.buildActivity(TimeAttackResults.class, run).setup().get();
    }

    @Test
    public void resultsMarkEachBestBeatenOrTiedBesideItself() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("My Prefs", Context.MODE_PRIVATE);
        // commit() writes synchronously, so the seeded bests are stored before the results
        // activity reads them.
        prefs.edit().putInt("HighScoreRound", 5).putInt("HighScoreMatch", 10).putInt("HighScoreScore", 9000).commit();

        // Round 5 ties the best of 5 and matches 11 beat 10, so both icons show; score 8000 is
        // below 9000, so its icon stays hidden and 9000 stays stored.
        TimeAttackResults shown = results(5, 11, 8000);
        assertEquals(View.VISIBLE, shown.findViewById(R.id.TimeAttackResults_HighScoreRoundIcon).getVisibility());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.TimeAttackResults_HighScoreMatchesIcon).getVisibility());
        assertEquals(View.INVISIBLE, shown.findViewById(R.id.TimeAttackResults_HighScoreScoreIcon).getVisibility());
        assertEquals("11", Boards.text(shown, R.id.TimeAttackResults_HighScoreMatchesSubtitle));
        assertEquals("9000", Boards.text(shown, R.id.TimeAttackResults_HighScoreScoreSubtitle));
        assertEquals(11, prefs.getInt("HighScoreMatch", 0));
        assertEquals(9000, prefs.getInt("HighScoreScore", 0));

        // Only the score beats its best here (9500 over 9000), so only that icon shows, 9500 is
        // stored, and the round best stays 5.
        shown = results(4, 3, 9500);
        assertEquals(View.INVISIBLE, shown.findViewById(R.id.TimeAttackResults_HighScoreRoundIcon).getVisibility());
        assertEquals(View.INVISIBLE, shown.findViewById(R.id.TimeAttackResults_HighScoreMatchesIcon).getVisibility());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.TimeAttackResults_HighScoreScoreIcon).getVisibility());
        assertEquals(9500, prefs.getInt("HighScoreScore", 0));
        assertEquals(5, prefs.getInt("HighScoreRound", 0));
        shown.findViewById(R.id.TimeAttack_Btn_1).performClick();
        assertEquals(HomePage.class.getName(), Boards.started(shown).getComponent().getClassName());
    }
}
