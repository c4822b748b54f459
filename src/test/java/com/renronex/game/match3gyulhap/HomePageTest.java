/*
 * Drives the home screen icons. The first practice tap opens Tutorial_1 and writes firstTimer
 * false in the My Prefs store. The second practice tap opens Practice directly, and the settings
 * icon opens settings.
 */
package com.renronex.game.match3gyulhap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    @Test
    public void firstPracticeTapOpensTheTutorialThenPractice() {
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();

        home.findViewById(R.id.practice_icon).performClick();
        // getNextStartedActivity consumes each launch, so every assertion sees only the launch
        // from the tap just before it.
        assertEquals(Tutorial_1.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The flag is read with a default of true, so false shows that the tap itself stored it.
        assertFalse(home.getSharedPreferences("My Prefs", Context.MODE_PRIVATE).getBoolean("firstTimer", true));

        home.findViewById(R.id.practice_icon).performClick();
        // The same icon now skips the tutorial because the flag stored by the first tap is false.
        assertEquals(Practice.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.settings_icon).performClick();
        assertEquals(settings.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
