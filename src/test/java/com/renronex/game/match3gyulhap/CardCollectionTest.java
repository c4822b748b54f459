/*
 * Deals 2000 random cards and checks each one. A card's name must be shape_colour_background. Its
 * drawable must be the resource with that name, and its pressed drawable the resource with that
 * name plus _pressed. All 27 combinations must turn up.
 */
package com.renronex.game.match3gyulhap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class CardCollectionTest {

    @Test
    public void everyCardCarriesItsOwnArtAndAll27TurnUp() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        Set<String> seen = new HashSet<>();
        // The test relies on 2000 deals to turn up every one of the 27 names; a name that never
        // appears fails the count at the end.
        for (int i = 0; i < 2000; i++) {
            cardCollection card = new cardCollection();
            assertEquals(card.getChosenShape() + "_" + card.getChosenColour() + "_" + card.getChosenBGColour(), card.getName());
            assertEquals(card.getName(), res.getResourceEntryName(card.getChosenSource()));
            assertEquals(card.getName() + "_pressed", res.getResourceEntryName(card.getChosenPressedSource()));
            // Set.add returns true only for a name not yet seen, so each drawable pair is loaded
            // once per name, not once per deal.
            if (seen.add(card.getName())) {
                assertNotNull(res.getDrawable(card.getChosenSource(), null));
                assertNotNull(res.getDrawable(card.getChosenPressedSource(), null));
            }
        }
        // 27 is three shapes times three colours times three backgrounds, as in the card names
        // used by CardCheckTest.
        assertEquals(27, seen.size());
    }
}
