package com.renronex.game.match3gyulhap;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.Collection;
import java.util.Collections;

/** What the game tests share: sounds the host can play, and a player's eyes and fingers. */
final class Boards {

    private Boards() {
    }

    /** Lets Robolectric's MediaPlayer take the game's raw sounds. */
    static void sounds() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
    }

    static boolean match(cardCollection a, cardCollection b, cardCollection c) {
        cardCheck check = new cardCheck(a, b, c);
        check.checkAnswer();
        return check.getAnswerStatus();
    }

    static String key(int[] trio) {
        return (trio[0] + 1) + ", " + (trio[1] + 1) + ", " + (trio[2] + 1);
    }

    /** Board positions (0-based) of a trio that matches or not, skipping the given keys; null if none. */
    static int[] trio(cardCollection[] cards, boolean matching, Collection<String> skip) {
        for (int i = 0; i < cards.length; i++) {
            for (int j = i + 1; j < cards.length; j++) {
                for (int k = j + 1; k < cards.length; k++) {
                    int[] trio = {i, j, k};
                    if (match(cards[i], cards[j], cards[k]) == matching && !skip.contains(key(trio))) {
                        return trio;
                    }
                }
            }
        }
        return null;
    }

    static int[] trio(cardCollection[] cards, boolean matching) {
        return trio(cards, matching, Collections.<String>emptySet());
    }

    /** Presses a card off the trio and the trio's first, takes the off card back, then presses the other two. */
    static void tapTakingOneBack(Activity screen, String prefix, int[] trio) {
        int off = 0;
        while (off == trio[0] || off == trio[1] || off == trio[2]) {
            off++;
        }
        tap(screen, prefix, off, trio[0], off, trio[1], trio[2]);
    }

    static View view(Activity screen, String idName) {
        return screen.findViewById(screen.getResources().getIdentifier(idName, "id", screen.getPackageName()));
    }

    /** Taps the card views prefix_CardN at the given 0-based positions. */
    static void tap(Activity screen, String prefix, int... positions) {
        for (int position : positions) {
            view(screen, prefix + "_Card" + (position + 1)).performClick();
        }
    }

    /** The view that shows the given text, as a player finds a button with no id. */
    static View labelled(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = labelled(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void press(Activity screen, String label) {
        labelled(screen.getWindow().getDecorView(), label).performClick();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static Intent started(Activity screen) {
        return shadowOf(screen).getNextStartedActivity();
    }

    static void idle(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }
}
