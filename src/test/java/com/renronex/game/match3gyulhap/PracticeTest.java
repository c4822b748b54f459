/*
 * Exercises the free Practice screen on its nine-card board, reading the screen's fields directly
 * to know which trios exist. setUp presses Next board until CACSize, the trio count shown in the
 * hint title, is above 0. Tests then tap trios found with Boards. They check how found and failing
 * trios show, taking a card back, releasing a card, hints, the full answer list and the ad
 * callback order. The last test checks when Next board keeps the board and when it starts a new
 * round.
 */
package com.renronex.game.match3gyulhap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

    /**
     * A new screen is built before each test.
     */
    private Practice practice;

    @Before
    public void setUp() {
        Boards.sounds();
        practice = Robolectric.buildActivity(Practice.class).setup().get();
        // A board of nine cards can hold no trio at all; Next board deals another one then.
        while (practice.CACSize == 0) {
            Boards.press(practice, "Next board");
        }
    }

    /**
     * The cards are in board order, so index i is view Practice_Card(i + 1).
     */
    private cardCollection[] board() {
        Practice p = practice;
        return new cardCollection[] {p.chosenCard1, p.chosenCard2, p.chosenCard3, p.chosenCard4, p.chosenCard5,
                p.chosenCard6, p.chosenCard7, p.chosenCard8, p.chosenCard9};
    }

    @Test
    public void aFoundTrioIsListedAndAFailingOneFlashesTheMistake() {
        int[] trio = Boards.trio(board(), true);
        // The trio is pressed as two taps and then one. Its entry in the list uses 1-based
        // positions and a newline; for example, positions 0, 3 and 7 give "1, 4, 8\n".
        Boards.tap(practice, "Practice", trio[0], trio[1]);
        Boards.tap(practice, "Practice", trio[2]);
        assertEquals(Boards.key(trio) + "\n", Boards.text(practice, R.id.AnswersSubtitle));
        assertEquals(View.VISIBLE, practice.findViewById(R.id.Practice_Tick).getVisibility());

        // A failing trio shows the mistake, leaves the answer list as it was and clears the
        // selection, bringing cardCount back to 0.
        Boards.tap(practice, "Practice", Boards.trio(board(), false));
        assertEquals(View.VISIBLE, practice.findViewById(R.id.Practice_Mistake).getVisibility());
        assertEquals(Boards.key(trio) + "\n", Boards.text(practice, R.id.AnswersSubtitle));
        assertEquals(0, practice.cardCount);
    }

    @Test
    public void aCardTakenBackLeavesItsSlotToTheNext() {
        int[] trio = Boards.trio(board(), true);
        // Presses a card outside the trio and the trio's first card, presses the outside card
        // again to take it back, then presses the other two; the trio must still be found.
        Boards.tapTakingOneBack(practice, "Practice", trio);
        assertEquals(View.VISIBLE, practice.findViewById(R.id.Practice_Tick).getVisibility());
        assertEquals(Boards.key(trio) + "\n", Boards.text(practice, R.id.AnswersSubtitle));
    }

    @Test
    public void aSecondTapReleasesTheCard() {
        // Position 4 is Practice_Card5, whose state is kept in card5Pressed.
        Boards.tap(practice, "Practice", 4);
        assertTrue(practice.card5Pressed);
        Boards.tap(practice, "Practice", 4);
        assertFalse(practice.card5Pressed);
        assertEquals(0, practice.cardCount);
    }

    @Test
    public void hintsCountThenRevealOneTrioEach() {
        View hint = practice.findViewById(R.id.RevealHint_icon);
        // The first hint press only shows the count, for example "3\nanswers"; each later press
        // adds one trio line to the subtitle.
        hint.performClick();
        assertEquals(practice.CACSize + "\nanswers", Boards.text(practice, R.id.AnswersTitle));
        for (int given = 1; given <= practice.CACSize; given++) {
            hint.performClick();
            assertEquals(given, Boards.text(practice, R.id.AnswersSubtitle).split("\n").length);
        }
        // Once every trio is revealed the combination list is empty, and Next board then moves
        // RoundNum on by one and shows it as "round\nN".
        assertEquals(0, practice.cardCheckCombinations.size());
        int round = practice.RoundNum;
        Boards.press(practice, "Next board");
        assertEquals(round + 1, practice.RoundNum);
        assertEquals("round\n" + (round + 1), Boards.text(practice, R.id.RoundTitle));
    }

    @Test
    public void aHintsRewardAfterItsReloadFailedRevealsNoMore() {
        // The order the ad service calls back in: the hint's ad is on screen (showHint has set
        // watchedHint), the next ad's load fails, then the reward arrives.
        practice.watchedHint = true;
        practice.onRewardedVideoStarted();
        practice.onRewardedVideoAdFailedToLoad(0);
        practice.onRewarded(null);
        // The reward that arrives after the failed reload must reveal nothing: the title still
        // shows only the count, and the cards stay enabled.
        assertEquals(practice.CACSize + "\nanswers", Boards.text(practice, R.id.AnswersTitle));
        assertTrue(practice.findViewById(R.id.Practice_Card1).isEnabled());
    }

    @Test
    public void answersListEveryTrioAndLockTheBoard() {
        practice.findViewById(R.id.RevealAnswers_icon).performClick();
        String[] lines = Boards.text(practice, R.id.AnswersTitle).split("\n");
        // The title holds the count on its first line, one more line, then one line per trio,
        // giving CACSize + 2 lines; for example, 4 trios give 6 lines.
        assertEquals(practice.CACSize + 2, lines.length);
        assertEquals(String.valueOf(practice.CACSize), lines[0]);
        assertTrue(lines[2].contains(", "));
        // Revealing all answers disables the cards until Next board starts a new round, which
        // enables them again.
        assertFalse(practice.findViewById(R.id.Practice_Card1).isEnabled());

        int round = practice.RoundNum;
        Boards.press(practice, "Next board");
        assertEquals(round + 1, practice.RoundNum);
        assertTrue(practice.findViewById(R.id.Practice_Card1).isEnabled());
    }

    @Test
    public void nextBoardWithTriosLeftKeepsTheBoard() {
        cardCollection[] before = board();
        int round = practice.RoundNum;
        Boards.press(practice, "Next board");
        // With trios still unfound, Next board shows the mistake and keeps the round and the
        // cards; the last slot still holds the same card object.
        assertEquals(View.VISIBLE, practice.findViewById(R.id.Practice_Mistake).getVisibility());
        assertEquals(round, practice.RoundNum);
        assertEquals(before[8], practice.chosenCard9);
    }
}
