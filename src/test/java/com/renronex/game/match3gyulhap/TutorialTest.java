/*
 * Checks the tutorial screens under Robolectric by looking up views by id name through
 * Boards.view. One test clicks each page's next button and follows the started intent through
 * every page to HomePage, answering the two quiz pages on the way. The other test answers each
 * quiz both ways on fresh activities. It checks which marks show, that the hidden reveals appear,
 * and which sound player is playing.
 */
package com.renronex.game.match3gyulhap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    @Before
    public void setUp() {
        Boards.sounds();
    }

    /**
     * These ids are hidden until a quiz is answered, including the page's own next button.
     */
    private static String[] reveals(String page) {
        return new String[] {page + "_ComboText", page + "_shapeDifferentText", page + "_shapeDifferentTextCheck",
                page + "_shapeColorDifferentText", page + "_shapeColorDifferentTextCheck", page + "_cardColorSameText",
                page + "_cardColorSameTextCheck", page + "_Btn_1"};
    }

    @Test
    public void walksFromTheFirstPageToTheLast() throws Exception {
        Activity page = Robolectric.buildActivity(Tutorial_1.class).setup().get();
        // Each pair gives a page's id prefix and the simple class name of the activity its next
        // button must start.
        String[][] steps = {{"Tutorial1", "Tutorial_2"}, {"Tutorial2", "Tutorial_3"}, {"Tutorial3", "Tutorial_4"},
                {"Tutorial4", "Tutorial_4a"}, {"Tutorial4a", "Tutorial_4b"}, {"Tutorial4b", "Tutorial_5"},
                {"Tutorial5", "Tutorial_6"}, {"Tutorial6", "Tutorial_7"}, {"Tutorial7", "Tutorial_8"},
                {"Tutorial8", "Tutorial_9"}, {"Tutorial9", "HomePage"}};
        for (String[] step : steps) {
            // The quiz pages keep Btn_1 hidden until answered, so an answer is clicked before the
            // visibility check.
            if (step[0].equals("Tutorial4a")) {
                Boards.view(page, "Tutorial4a_Tick").performClick();
            } else if (step[0].equals("Tutorial4b")) {
                Boards.view(page, "Tutorial4b_Cross").performClick();
            }
            View next = Boards.view(page, step[0] + "_Btn_1");
            assertEquals(View.VISIBLE, next.getVisibility());
            next.performClick();
            Intent opened = Boards.started(page);
            // The expected class name is built from Tutorial_1's package plus the simple name.
            assertEquals(Tutorial_1.class.getPackage().getName() + "." + step[1], opened.getComponent().getClassName());
            // HomePage is the end of the walk, so it is not built.
            if (!step[1].equals("HomePage")) {
                page = Robolectric.buildActivity(Class.forName(opened.getComponent().getClassName()).asSubclass(Activity.class), opened).setup().get();
            }
        }
    }

    private void answer(Class<? extends Activity> quiz, String page, String answer, String flashed, String quiet, boolean rightSound) {
        // A fresh activity for each answer keeps one answer's reveals from carrying into the next
        // check.
        Activity screen = Robolectric.buildActivity(quiz).setup().get();
        for (String id : reveals(page)) {
            assertEquals(id, View.INVISIBLE, Boards.view(screen, id).getVisibility());
        }
        Boards.view(screen, page + "_" + answer).performClick();
        // After an answer, only the verdict it earns shows, and both answer buttons are hidden.
        assertEquals(View.VISIBLE, Boards.view(screen, page + "_" + flashed).getVisibility());
        assertEquals(View.INVISIBLE, Boards.view(screen, page + "_" + quiet).getVisibility());
        assertEquals(View.INVISIBLE, Boards.view(screen, page + "_Tick").getVisibility());
        assertEquals(View.INVISIBLE, Boards.view(screen, page + "_Cross").getVisibility());
        for (String id : reveals(page)) {
            assertEquals(id, View.VISIBLE, Boards.view(screen, id).getVisibility());
        }
        // The right answer must start tickplayer and a wrong one mistakeplayer.
        if (screen instanceof Tutorial_4a) {
            assertTrue((rightSound ? ((Tutorial_4a) screen).tickplayer : ((Tutorial_4a) screen).mistakeplayer).isPlaying());
        } else {
            assertTrue((rightSound ? ((Tutorial_4b) screen).tickplayer : ((Tutorial_4b) screen).mistakeplayer).isPlaying());
        }
    }

    @Test
    public void quizMarksTheAnswerAndReveals() {
        // Tick is the right answer on Tutorial4a and Cross on Tutorial4b.
        answer(Tutorial_4a.class, "Tutorial4a", "Tick", "Right", "Wrong", true);
        answer(Tutorial_4a.class, "Tutorial4a", "Cross", "Wrong", "Right", false);
        answer(Tutorial_4b.class, "Tutorial4b", "Cross", "Right", "Wrong", true);
        answer(Tutorial_4b.class, "Tutorial4b", "Tick", "Wrong", "Right", false);
    }
}
