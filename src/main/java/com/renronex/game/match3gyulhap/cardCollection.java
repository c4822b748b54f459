/*
 * Creates one card by picking uniformly at random from a table of 27 combinations of shape, colour
 * and background, each with a normal and a pressed drawable. The constructor copies the chosen
 * entry's values into this object's fields. compareTo lets cards be ordered by their normal
 * drawable. Two cards can draw the same combination, because each draw is independent.
 */
package com.renronex.game.match3gyulhap;

public class cardCollection implements Comparable<cardCollection> {



    /**
     * These hold a copy of the chosen entry's values and are never changed after the constructor.
     */
    private String name;
    private int source;
    private String shape;
    private String colour;
    private String BGcolour;
    private int pressedSource;

/**
 * These are instance fields, so every new card builds all 27 entries again. Together they cover 3
 * shapes, 3 colours and 3 backgrounds.
 */
cardProperties circle_blue_black = new cardProperties(R.drawable.circle_blue_black, "circle","blue","black", R.drawable.circle_blue_black_pressed);
cardProperties circle_blue_dgrey = new cardProperties(R.drawable.circle_blue_dgrey, "circle","blue","dgrey", R.drawable.circle_blue_dgrey_pressed);
cardProperties circle_blue_lgrey = new cardProperties(R.drawable.circle_blue_lgrey, "circle","blue","lgrey", R.drawable.circle_blue_lgrey_pressed);
cardProperties circle_red_black = new cardProperties(R.drawable.circle_red_black, "circle","red","black", R.drawable.circle_red_black_pressed);
cardProperties circle_red_dgrey = new cardProperties(R.drawable.circle_red_dgrey, "circle","red","dgrey", R.drawable.circle_red_dgrey_pressed);
cardProperties circle_red_lgrey = new cardProperties(R.drawable.circle_red_lgrey, "circle","red","lgrey", R.drawable.circle_red_lgrey_pressed);
cardProperties circle_yellow_black = new cardProperties(R.drawable.circle_yellow_black, "circle","yellow","black", R.drawable.circle_yellow_black_pressed);
cardProperties circle_yellow_dgrey = new cardProperties(R.drawable.circle_yellow_dgrey, "circle","yellow","dgrey", R.drawable.circle_yellow_dgrey_pressed);
cardProperties circle_yellow_lgrey = new cardProperties(R.drawable.circle_yellow_lgrey, "circle","yellow","lgrey", R.drawable.circle_yellow_lgrey_pressed);
cardProperties square_blue_black = new cardProperties(R.drawable.square_blue_black, "square","blue","black", R.drawable.square_blue_black_pressed);
cardProperties square_blue_dgrey = new cardProperties(R.drawable.square_blue_dgrey, "square","blue","dgrey", R.drawable.square_blue_dgrey_pressed);
cardProperties square_blue_lgrey = new cardProperties(R.drawable.square_blue_lgrey, "square","blue","lgrey", R.drawable.square_blue_lgrey_pressed);
cardProperties square_red_black = new cardProperties(R.drawable.square_red_black, "square","red","black", R.drawable.square_red_black_pressed);
cardProperties square_red_dgrey = new cardProperties(R.drawable.square_red_dgrey, "square","red","dgrey", R.drawable.square_red_dgrey_pressed);
cardProperties square_red_lgrey = new cardProperties(R.drawable.square_red_lgrey, "square","red","lgrey", R.drawable.square_red_lgrey_pressed);
cardProperties square_yellow_black = new cardProperties(R.drawable.square_yellow_black, "square","yellow","black", R.drawable.square_yellow_black_pressed);
cardProperties square_yellow_dgrey = new cardProperties(R.drawable.square_yellow_dgrey, "square","yellow","dgrey", R.drawable.square_yellow_dgrey_pressed);
cardProperties square_yellow_lgrey = new cardProperties(R.drawable.square_yellow_lgrey, "square","yellow","lgrey", R.drawable.square_yellow_lgrey_pressed);
cardProperties triangle_blue_black = new cardProperties(R.drawable.triangle_blue_black, "triangle","blue","black", R.drawable.triangle_blue_black_pressed);
cardProperties triangle_blue_dgrey = new cardProperties(R.drawable.triangle_blue_dgrey, "triangle","blue","dgrey", R.drawable.triangle_blue_dgrey_pressed);
cardProperties triangle_blue_lgrey = new cardProperties(R.drawable.triangle_blue_lgrey, "triangle","blue","lgrey", R.drawable.triangle_blue_lgrey_pressed);
cardProperties triangle_red_black = new cardProperties(R.drawable.triangle_red_black, "triangle","red","black", R.drawable.triangle_red_black_pressed);
cardProperties triangle_red_dgrey = new cardProperties(R.drawable.triangle_red_dgrey, "triangle","red","dgrey", R.drawable.triangle_red_dgrey_pressed);
cardProperties triangle_red_lgrey = new cardProperties(R.drawable.triangle_red_lgrey, "triangle","red","lgrey", R.drawable.triangle_red_lgrey_pressed);
cardProperties triangle_yellow_black = new cardProperties(R.drawable.triangle_yellow_black, "triangle","yellow","black", R.drawable.triangle_yellow_black_pressed);
cardProperties triangle_yellow_dgrey = new cardProperties(R.drawable.triangle_yellow_dgrey, "triangle","yellow","dgrey", R.drawable.triangle_yellow_dgrey_pressed);
cardProperties triangle_yellow_lgrey = new cardProperties(R.drawable.triangle_yellow_lgrey, "triangle","yellow","lgrey", R.drawable.triangle_yellow_lgrey_pressed);



/**
 * The array order only fixes which index maps to which combination; every index has the same
 * chance of being picked.
 */
cardCollection() {
    cardProperties[] block = { circle_blue_black,
            circle_blue_dgrey,
            circle_blue_lgrey,
            circle_red_black,
            circle_red_dgrey,
            circle_red_lgrey,
            circle_yellow_black,
            circle_yellow_dgrey,
            circle_yellow_lgrey,
            square_blue_black,
            square_blue_dgrey,
            square_blue_lgrey,
            square_red_black,
            square_red_dgrey,
            square_red_lgrey,
            square_yellow_black,
            square_yellow_dgrey,
            square_yellow_lgrey,
            triangle_blue_black,
            triangle_blue_dgrey,
            triangle_blue_lgrey,
            triangle_red_black,
            triangle_red_dgrey,
            triangle_red_lgrey,
            triangle_yellow_black,
            triangle_yellow_dgrey,
            triangle_yellow_lgrey

    };

    // Math.random is in [0, 1), so the truncated product falls in 0..26. For example, 0.5 × 27 =
    // 13.5 gives index 13, which is square_red_dgrey.
    int x = (int)(Math.random() * block.length);
    cardProperties card_no_x = block[x];

        // The name joins shape, colour and background with underscores, for example
        // "square_red_dgrey".
        name = card_no_x.getShape() + "_" + card_no_x.getColour() + "_" + card_no_x.getBGcolour();
        source = card_no_x.getSource();
        shape = card_no_x.getShape();
        colour = card_no_x.getColour();
        BGcolour = card_no_x.getBGcolour();
        pressedSource = card_no_x.getPressedSource();
}

    public String getName() {
        return name;
    } // Return Name

    /**
     * Returns the drawable for the unpressed card; the pressed version comes from
     * getChosenPressedSource.
     */
    int getChosenSource(){

    return source;
    }

    public String getChosenShape(){

        return shape;
    }
    public String getChosenColour(){

        return colour;
    }
    public String getChosenBGColour(){

        return BGcolour;
    }

    /**
     * Returns the pressed drawable that was paired with the chosen combination.
     */
    int getChosenPressedSource(){

        return pressedSource;
    }

    @Override // orders cards by drawable resource id
    public int compareTo(cardCollection o) {
        // The sign of the difference gives the order. The result is zero only when both cards
        // share a drawable, which means they hold the same combination.
        return source - o.source;
    }

}
