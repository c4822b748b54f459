/*
 * Judges whether three cards form a valid group: for each of shape, colour and background, the
 * three values must be all equal or all different. checkAnswer tests the attributes in a fixed
 * order (shape, colour, background) and stops at the first one that fails. The result is read
 * through getAnswerStatus.
 */
package com.renronex.game.match3gyulhap;

public class cardCheck {

    /**
     * The three cards under test are set once in the constructor and only read afterwards.
     */
    private cardCollection firstCard;
    private cardCollection secondCard;
    private cardCollection thirdCard;
    /**
     * These boxed Booleans stay null until their check runs, so colourStatus and BGStatus stay
     * null when an earlier attribute has already failed.
     */
    private Boolean shapeStatus;
    private Boolean colourStatus;
    private Boolean BGStatus;
    private Boolean AnswerStatus;

    cardCheck(cardCollection card1,cardCollection card2,cardCollection card3){

        firstCard=card1;
        secondCard=card2;
        thirdCard=card3;
    }

    /**
     * Must be called before getAnswerStatus. A failing attribute skips the later checks, and
     * AnswerStatus takes the false value of that attribute.
     */
    void checkAnswer(){
        checkShape();
        if (shapeStatus) {
            checkColour();
            if (colourStatus) {
                checkBG();
                AnswerStatus=BGStatus;
            } else {
                AnswerStatus=colourStatus;
            }
        } else{
            AnswerStatus=shapeStatus;
        }
    }

    /**
     * For example, circle, circle, circle passes the first branch and circle, square, triangle
     * passes the second. Circle, circle, square fails both, because the first card matches the
     * second but not the third.
     */
    private void checkShape(){
        if(
                (firstCard.getChosenShape().equals(secondCard.getChosenShape()))
                && (firstCard.getChosenShape().equals(thirdCard.getChosenShape()))
           ){
            shapeStatus = true;
        } else if(
                (!firstCard.getChosenShape().equals(secondCard.getChosenShape()))
                &(!firstCard.getChosenShape().equals(thirdCard.getChosenShape()))
                &(!secondCard.getChosenShape().equals(thirdCard.getChosenShape()))
                ){
                    shapeStatus = true;
                    } else{
                shapeStatus = false;
            }

        }

    /**
     * Applies the same all-equal-or-all-different rule to the colour strings.
     */
    private void checkColour(){
        if(
                (firstCard.getChosenColour().equals(secondCard.getChosenColour()))
                        && (firstCard.getChosenColour().equals(thirdCard.getChosenColour()))
                ){
            colourStatus = true;
        } else if(
                (!firstCard.getChosenColour().equals(secondCard.getChosenColour()))
                        &(!firstCard.getChosenColour().equals(thirdCard.getChosenColour()))
                        &(!secondCard.getChosenColour().equals(thirdCard.getChosenColour()))
                ){
            colourStatus = true;
        } else{
            colourStatus = false;
        }
    }

    /**
     * Applies the same rule to the background strings; checkAnswer uses its result directly as the
     * final answer.
     */
    private void checkBG(){
        if(
                (firstCard.getChosenBGColour().equals(secondCard.getChosenBGColour()))
                        && (firstCard.getChosenBGColour().equals(thirdCard.getChosenBGColour()))
                ){
            BGStatus = true;
        } else if(
                (!firstCard.getChosenBGColour().equals(secondCard.getChosenBGColour()))
                        &(!firstCard.getChosenBGColour().equals(thirdCard.getChosenBGColour()))
                        &(!secondCard.getChosenBGColour().equals(thirdCard.getChosenBGColour()))
                ){
            BGStatus = true;
        } else{
            BGStatus = false;
        }
    }

    /**
     * Returns null if checkAnswer has not run yet.
     */
    Boolean getAnswerStatus(){
        return AnswerStatus;
    }

    /**
     * Once checkAnswer has run this is always set, because checkShape runs on every call.
     */
    Boolean getShapeStatus(){
        return shapeStatus;
    }

}
