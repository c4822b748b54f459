/*
 * Finds the app's launcher activity from the package manager's launch intent, then brings it up to
 * the resumed state under Robolectric. It then walks the window's view tree depth-first and prints
 * the text of each visible TextView in tree order.
 */
package com.renronex.game.match3gyulhap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a launcher does, with Robolectric as its Android host, and prints what its
 * first screen shows. Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The class name comes from the launch intent's component, so the test follows whichever
        // activity the manifest marks as launcher.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives create, start and resume, so the printed views are the ones the resumed
        // screen shows.
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println(launcher.getSimpleName() + " is resumed and shows:");
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Buttons are TextViews too, so their labels print; hidden text is skipped, but hidden
        // groups are still searched.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
