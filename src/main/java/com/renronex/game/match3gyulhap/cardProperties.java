/*
 * A plain value holder for one card combination: its normal drawable, its shape, colour and
 * background strings, and its pressed drawable, all set in the constructor.
 */
package com.renronex.game.match3gyulhap;

public class cardProperties {
    /**
     * The fields are package-private, so classes in this package can read them directly as well as
     * through the getters.
     */
    int source;
    String shape;
    String colour;
    String BGcolour;
    int pressedSource;

    public cardProperties(int sourcein, String shapein, String colourin, String BGcolourin, int pressedSourcein
                        ) {
        source=sourcein;
        shape=shapein;
        colour=colourin;
        BGcolour=BGcolourin;
        pressedSource=pressedSourcein;
    }

    public int getSource(){
        return source;
    }

    public String getShape(){
        return shape;
    }

    public String getColour(){
        return colour;
    }
    public String getBGcolour(){
        return BGcolour;
    }
    public int getPressedSource(){
        return pressedSource;
    }
}
