/*
 * Checks cardCheck's trio rule on cards named shape_colour_background. A trio matches only when
 * each of the three features is either the same on all three cards or different on all three. A
 * failing shape must leave both the shape status and the overall answer false.
 */
package com.renronex.game.match3gyulhap;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CardCheckTest {

    /**
     * A new cardCollection deals a random card, so this keeps making cards until one has the
     * wanted name; it never returns for a name the constructor cannot deal.
     */
    private static cardCollection card(String name) {
        cardCollection card = new cardCollection();
        while (!card.getName().equals(name)) {
            card = new cardCollection();
        }
        return card;
    }

    private static boolean matches(String a, String b, String c) {
        return Boards.match(card(a), card(b), card(c));
    }

    @Test
    public void eachFeatureMustBeAllSameOrAllDifferent() {
        // These trios match: in the first only the background differs, in the second every feature
        // differs, and in the third every feature is the same.
        assertEquals(true, matches("circle_blue_black", "circle_blue_dgrey", "circle_blue_lgrey"));
        assertEquals(true, matches("circle_blue_black", "square_red_dgrey", "triangle_yellow_lgrey"));
        assertEquals(true, matches("circle_red_black", "square_red_black", "triangle_red_black"));

        // Each trio here has one feature with two cards alike and the third different: the shape
        // in the first, the colour in the second and the background in the third.
        assertEquals(false, matches("circle_blue_black", "circle_red_dgrey", "square_yellow_lgrey"));
        assertEquals(false, matches("circle_blue_black", "square_blue_dgrey", "triangle_red_lgrey"));
        assertEquals(false, matches("circle_blue_black", "square_red_black", "triangle_yellow_dgrey"));
    }

    @Test
    public void aFailingShapeStopsTheCheck() {
        // Circle, circle, square fails on shape, while the colours and backgrounds would pass, so
        // the false shape status comes from the shape alone.
        cardCheck check = new cardCheck(card("circle_blue_black"), card("circle_red_black"), card("square_yellow_black"));
        check.checkAnswer();
        assertEquals(false, check.getAnswerStatus());
        assertEquals(false, check.getShapeStatus());
    }
}
