package com.renronex.game.match3gyulhap;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Practice board of nine distinct cards. The player picks trios that cardCheck accepts; hints and
 * full answers go through a rewarded ad, with a direct fallback when none is loaded.
 */
public class Practice extends AppCompatActivity implements RewardedVideoAdListener {

    // Declare media variables
    MediaPlayer mistakeplayer, tickplayer, cardplayer, cardunplayer;

    // Declare advert variable
    private RewardedVideoAd mRewardedVideoAd;

    // Declare round number variable
    int RoundNum;

    // Declare combination checking lists
    ArrayList<String> cardBase = new ArrayList<String>();
    /**
     * After setAnswers this holds only valid trios. Finds and hints never shrink it, so it always
     * lists every answer on the board.
     */
    ArrayList<cardCollection[]> cardAllCombinations = new ArrayList<>();
    /**
     * Trios not yet found or hinted. When it is empty, nextBoard moves on to a new board.
     */
    ArrayList<cardCollection[]> cardCheckCombinations = new ArrayList<>();
    /**
     * Trios still available as hints. Finds, hints and the full reveal all remove from it.
     */
    ArrayList<cardCollection[]> cardHintCombinations = new ArrayList<>();

    // Declare array variables
    cardCollection[] tempArray = new cardCollection[3];
    /**
     * Sorted before comparing, so pick order does not matter. It is replaced with an empty array
     * after each attempt.
     */
    cardCollection[] selectedArray = new cardCollection[3];
    /**
     * 1-based board positions of a trio, sorted for display.
     */
    int[] sortArray = new int[3];

    // Declare size of combi lists
    int CACSize;
    /**
     * CACSize is the size of cardAllCombinations; CCCSize is the size of cardCheckCombinations.
     * Both must be refreshed after every removal because the loops use them as bounds.
     */
    int CCCSize;
    /**
     * These route the ad callbacks: one marks a pending hint, the other a pending full reveal.
     */
    boolean watchedHint = false;
    boolean watchedAnswer = false;

    // Declare hint number variable
    int HintNum = 1;

    // Declare hint shown variable
    boolean hintTitleShown = false;

    // Declare selected cards variables
    cardCheck checkAnswers;
    /**
     * chosenCardN is shown on button N, and cardBase holds their names in the same order.
     */
    cardCollection chosenCard1, chosenCard2, chosenCard3, chosenCard4, chosenCard5;
    cardCollection chosenCard6, chosenCard7, chosenCard8, chosenCard9;

    // Declare card button variables
    ImageButton card1, card2, card3, card4, card5, card6, card7, card8, card9;
    /**
     * One flag per button, true while it shows its pressed image. Every place that resets images
     * also resets these.
     */
    boolean card1Pressed = false, card2Pressed = false, card3Pressed = false, card4Pressed = false,
            card5Pressed = false, card6Pressed = false, card7Pressed = false, card8Pressed = false,
            card9Pressed = false;

    // Declare selected card count variable
    int cardCount;
    /**
     * Slots filled in press order. They are read only once the third card is down.
     */
    cardCollection selectedCard1, selectedCard2, selectedCard3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Call global reveal function
        GlobalFuncs globalFuncs = new GlobalFuncs();

        // The layout must be set before any findViewById below, or the lookups find no views.
        setContentView(R.layout.activity_practice);

        // Set up fontawesome variable and use on all icons
        Typeface faSolid = Typeface.createFromAsset(getAssets(),
                "fonts/fa_solid.ttf");
        // Apply to navigation icon
        TextView navPractice = findViewById(R.id.Practice_Btn_1);
        navPractice.setTypeface(faSolid);
        // Apply to answer icon
        TextView answerIcon = findViewById(R.id.RevealAnswers_icon);
        answerIcon.setTypeface(faSolid);
        // Apply to hint icon
        TextView hintIcon = findViewById(R.id.RevealHint_icon);
        hintIcon.setTypeface(faSolid);

        // Set up fontawesome regular variable and use on answer display icons
        Typeface faRegular = Typeface.createFromAsset(getAssets(),
                "fonts/fa_regular.ttf");
        // Apply to mistake tick display
        TextView mistakeIcon = findViewById(R.id.Practice_Mistake);
        TextView tickIcon = findViewById(R.id.Practice_Tick);
        mistakeIcon.setTypeface(faRegular);
        tickIcon.setTypeface(faRegular);

        // Make full screen
        globalFuncs.FullScreenCall(getWindow().getDecorView());

        // Create media players
        mistakeplayer = MediaPlayer.create(this, R.raw.mistake);
        tickplayer = MediaPlayer.create(this, R.raw.check);
        cardplayer = MediaPlayer.create(this, R.raw.cardclick);
        cardunplayer = MediaPlayer.create(this, R.raw.cardunclick);

        // Create Ad instance
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        // Requested early so an ad may be ready by the time a hint or the answers are asked for.
        loadRewardedVideoAd();

        // Begin the game
        beginGame();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    // Begin Lifecircle of ad process
    @Override
    public void onResume() {
        // Resume the advert
        mRewardedVideoAd.resume(this);
        // Call global reveal function
        GlobalFuncs globalFuncs = new GlobalFuncs();
        // Repeated on every resume, not just in onCreate, so full screen comes back after the ad
        // or another screen.
        globalFuncs.FullScreenCall(getWindow().getDecorView());
        super.onResume();
    }

    @Override
    public void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mRewardedVideoAd.destroy(this);
        try {
            mistakeplayer.release();
            tickplayer.release();
            cardplayer.release();
            cardunplayer.release();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void onStop () {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        GlobalFuncs globalFuncs = new GlobalFuncs();
        // Reapplies full screen after the activity's state is restored.
        globalFuncs.FullScreenCall(getWindow().getDecorView());
    }

    // Load rewarded video ad with changeable id
    private void loadRewardedVideoAd() {
        // Each call asks for one ad. The result arrives only through the listener methods of this
        // class.
        mRewardedVideoAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                new AdRequest.Builder().build());
    }

    // Deal a new board of nine distinct cards and work out its answers
    public void beginGame() {
        // Stop any sounds playing
        try {
            // Stops any sound left over from the previous board before dealing. The catch also
            // covers a player that was already released.
            if (tickplayer.isPlaying()) {
                tickplayer.stop();
                tickplayer.release();
            }
            if (mistakeplayer.isPlaying()) {
                tickplayer.stop();
                tickplayer.release();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // Set the hint title shown variable to false
        hintTitleShown = false;

        // Set up round number title
        TextView roundTitle = findViewById(R.id.RoundTitle);
        // RoundNum starts at 0, so the first board is round 1. It counts up only for as long as
        // this activity instance lives.
        ++RoundNum;
        roundTitle.setText("round\n" + RoundNum);

        // Reset all instantiated variables
        cardBase = new ArrayList<>();
        cardAllCombinations = new ArrayList<>();
        cardCheckCombinations = new ArrayList<>();

        //Set up and randomly choose card
        chosenCard1 = new cardCollection();

        card1 = findViewById(R.id.Practice_Card1); //set card1 to be equivalent to the card1 button on practice page

        card1.setBackgroundResource(chosenCard1.getChosenSource()); //set card1's background image to correspond to card1

        // Card 1 has to be in cardBase before checkCard2 runs, or card 2 could repeat it. The
        // index order of cardBase is also the board position order, which the answer displays turn
        // into card numbers with indexOf plus one.
        cardBase.add(chosenCard1.getName()); //Add card name to cardBase so that it can be checked against

        // Set up rest of the cards and add them to list of used cards
        chosenCard2 = new cardCollection();
        // Each checkCard call both draws a card and looks up its button. card2 to card9 are only
        // assigned inside these calls, so the calls must come before the buttons are enabled
        // below.
        checkCard2();
        chosenCard3 = new cardCollection();
        checkCard3();
        chosenCard4 = new cardCollection();
        checkCard4();
        chosenCard5 = new cardCollection();
        checkCard5();
        chosenCard6 = new cardCollection();
        checkCard6();
        chosenCard7 = new cardCollection();
        checkCard7();
        chosenCard8 = new cardCollection();
        checkCard8();
        chosenCard9 = new cardCollection();
        checkCard9();
        // Set all cards as enabled
        card1.setEnabled(true);
        card2.setEnabled(true);
        card3.setEnabled(true);
        card4.setEnabled(true);
        card5.setEnabled(true);
        card6.setEnabled(true);
        card7.setEnabled(true);
        card8.setEnabled(true);
        card9.setEnabled(true);

        //Add to cardAllCombinations all possible combinations that can be made
        addTocardAllCombi(chosenCard1, chosenCard2, chosenCard3);
        addTocardAllCombi(chosenCard1, chosenCard2, chosenCard4);
        addTocardAllCombi(chosenCard1, chosenCard2, chosenCard5);
        addTocardAllCombi(chosenCard1, chosenCard2, chosenCard6);
        addTocardAllCombi(chosenCard1, chosenCard2, chosenCard7);
        addTocardAllCombi(chosenCard1, chosenCard2, chosenCard8);
        addTocardAllCombi(chosenCard1, chosenCard2, chosenCard9);
        addTocardAllCombi(chosenCard1, chosenCard3, chosenCard4);
        addTocardAllCombi(chosenCard1, chosenCard3, chosenCard5);
        addTocardAllCombi(chosenCard1, chosenCard3, chosenCard6);
        addTocardAllCombi(chosenCard1, chosenCard3, chosenCard7);
        addTocardAllCombi(chosenCard1, chosenCard3, chosenCard8);
        addTocardAllCombi(chosenCard1, chosenCard3, chosenCard9);
        addTocardAllCombi(chosenCard1, chosenCard4, chosenCard5);
        addTocardAllCombi(chosenCard1, chosenCard4, chosenCard6);
        addTocardAllCombi(chosenCard1, chosenCard4, chosenCard7);
        addTocardAllCombi(chosenCard1, chosenCard4, chosenCard8);
        addTocardAllCombi(chosenCard1, chosenCard4, chosenCard9);
        addTocardAllCombi(chosenCard1, chosenCard5, chosenCard6);
        addTocardAllCombi(chosenCard1, chosenCard5, chosenCard7);
        addTocardAllCombi(chosenCard1, chosenCard5, chosenCard8);
        addTocardAllCombi(chosenCard1, chosenCard5, chosenCard9);
        addTocardAllCombi(chosenCard1, chosenCard6, chosenCard7);
        addTocardAllCombi(chosenCard1, chosenCard6, chosenCard8);
        addTocardAllCombi(chosenCard1, chosenCard6, chosenCard9);
        addTocardAllCombi(chosenCard1, chosenCard7, chosenCard8);
        addTocardAllCombi(chosenCard1, chosenCard7, chosenCard9);
        addTocardAllCombi(chosenCard1, chosenCard8, chosenCard9);
        addTocardAllCombi(chosenCard2, chosenCard3, chosenCard4);
        addTocardAllCombi(chosenCard2, chosenCard3, chosenCard5);
        addTocardAllCombi(chosenCard2, chosenCard3, chosenCard6);
        addTocardAllCombi(chosenCard2, chosenCard3, chosenCard7);
        addTocardAllCombi(chosenCard2, chosenCard3, chosenCard8);
        addTocardAllCombi(chosenCard2, chosenCard3, chosenCard9);
        addTocardAllCombi(chosenCard2, chosenCard4, chosenCard5);
        addTocardAllCombi(chosenCard2, chosenCard4, chosenCard6);
        addTocardAllCombi(chosenCard2, chosenCard4, chosenCard7);
        addTocardAllCombi(chosenCard2, chosenCard4, chosenCard8);
        addTocardAllCombi(chosenCard2, chosenCard4, chosenCard9);
        addTocardAllCombi(chosenCard2, chosenCard5, chosenCard6);
        addTocardAllCombi(chosenCard2, chosenCard5, chosenCard7);
        addTocardAllCombi(chosenCard2, chosenCard5, chosenCard8);
        addTocardAllCombi(chosenCard2, chosenCard5, chosenCard9);
        addTocardAllCombi(chosenCard2, chosenCard6, chosenCard7);
        addTocardAllCombi(chosenCard2, chosenCard6, chosenCard8);
        addTocardAllCombi(chosenCard2, chosenCard6, chosenCard9);
        addTocardAllCombi(chosenCard2, chosenCard7, chosenCard8);
        addTocardAllCombi(chosenCard2, chosenCard7, chosenCard9);
        addTocardAllCombi(chosenCard2, chosenCard8, chosenCard9);
        addTocardAllCombi(chosenCard3, chosenCard4, chosenCard5);
        addTocardAllCombi(chosenCard3, chosenCard4, chosenCard6);
        addTocardAllCombi(chosenCard3, chosenCard4, chosenCard7);
        addTocardAllCombi(chosenCard3, chosenCard4, chosenCard8);
        addTocardAllCombi(chosenCard3, chosenCard4, chosenCard9);
        addTocardAllCombi(chosenCard3, chosenCard5, chosenCard6);
        addTocardAllCombi(chosenCard3, chosenCard5, chosenCard7);
        addTocardAllCombi(chosenCard3, chosenCard5, chosenCard8);
        addTocardAllCombi(chosenCard3, chosenCard5, chosenCard9);
        addTocardAllCombi(chosenCard3, chosenCard6, chosenCard7);
        addTocardAllCombi(chosenCard3, chosenCard6, chosenCard8);
        addTocardAllCombi(chosenCard3, chosenCard6, chosenCard9);
        addTocardAllCombi(chosenCard3, chosenCard7, chosenCard8);
        addTocardAllCombi(chosenCard3, chosenCard7, chosenCard9);
        addTocardAllCombi(chosenCard3, chosenCard8, chosenCard9);
        addTocardAllCombi(chosenCard4, chosenCard5, chosenCard6);
        addTocardAllCombi(chosenCard4, chosenCard5, chosenCard7);
        addTocardAllCombi(chosenCard4, chosenCard5, chosenCard8);
        addTocardAllCombi(chosenCard4, chosenCard5, chosenCard9);
        addTocardAllCombi(chosenCard4, chosenCard6, chosenCard7);
        addTocardAllCombi(chosenCard4, chosenCard6, chosenCard8);
        addTocardAllCombi(chosenCard4, chosenCard6, chosenCard9);
        addTocardAllCombi(chosenCard4, chosenCard7, chosenCard8);
        addTocardAllCombi(chosenCard4, chosenCard7, chosenCard9);
        addTocardAllCombi(chosenCard4, chosenCard8, chosenCard9);
        addTocardAllCombi(chosenCard5, chosenCard6, chosenCard7);
        addTocardAllCombi(chosenCard5, chosenCard6, chosenCard8);
        addTocardAllCombi(chosenCard5, chosenCard6, chosenCard9);
        addTocardAllCombi(chosenCard5, chosenCard7, chosenCard8);
        addTocardAllCombi(chosenCard5, chosenCard7, chosenCard9);
        addTocardAllCombi(chosenCard5, chosenCard8, chosenCard9);
        addTocardAllCombi(chosenCard6, chosenCard7, chosenCard8);
        addTocardAllCombi(chosenCard6, chosenCard7, chosenCard9);
        addTocardAllCombi(chosenCard6, chosenCard8, chosenCard9);
        addTocardAllCombi(chosenCard7, chosenCard8, chosenCard9);

        // setAnswers loops up to CACSize, so it must be set after all 84 trios are in the list and
        // before setAnswers runs.
        CACSize = cardAllCombinations.size(); //set CACSize to match actual size of the list

        //set all cards as unpressed
        card1.setBackgroundResource(chosenCard1.getChosenSource());
        card1Pressed = false;
        card2.setBackgroundResource(chosenCard2.getChosenSource());
        card2Pressed = false;
        card3.setBackgroundResource(chosenCard3.getChosenSource());
        card3Pressed = false;
        card4.setBackgroundResource(chosenCard4.getChosenSource());
        card4Pressed = false;
        card5.setBackgroundResource(chosenCard5.getChosenSource());
        card5Pressed = false;
        card6.setBackgroundResource(chosenCard6.getChosenSource());
        card6Pressed = false;
        card7.setBackgroundResource(chosenCard7.getChosenSource());
        card7Pressed = false;
        card8.setBackgroundResource(chosenCard8.getChosenSource());
        card8Pressed = false;
        card9.setBackgroundResource(chosenCard9.getChosenSource());
        card9Pressed = false;

        setAnswers();
    }

    // Go back to home screen
    public void goHome(View view) {
        Intent goHome = new Intent(Practice.this, HomePage.class);
        startActivity(goHome);
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    // Go back with a slide transition
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    // Decide what to do when button is clicked
    // Card 1 Button Press Refresh
    public void onCard1Click(View view) {
        // A second tap on a pressed card undoes that press and lowers cardCount by one.
        if (card1Pressed) { // if the button is pressed
            // Stop cardplayer
            try{
                // stop() throws IllegalStateException in some player states, so the pair is
                // wrapped to keep the tap working. The old player is released before a new one
                // replaces it, so the sound always starts from the beginning.
                cardunplayer.stop();
                cardunplayer.release();
            }
            catch(Exception e) {
                e.printStackTrace();
            }
            // Start cardplayer
            cardunplayer = MediaPlayer.create(this,R.raw.cardunclick);
            cardunplayer.start();

            // Obtain card's unpressed set-up's image and assign
            card1.setBackgroundResource(chosenCard1.getChosenSource());
            // Set pressedstate variable to false (card has un-pressed)
            card1Pressed = false;
            // Reduce card count by 1
            --cardCount;
            // A card taken back frees its slot: the second pick moves up into the first.
            if (selectedCard1 == chosenCard1) selectedCard1 = selectedCard2;
        }

        else { // if the button is not pressed
            // Stop cardplayer
            try{
                cardplayer.stop();
                cardplayer.release();
            }
            catch(Exception e) {
                e.printStackTrace();
            }
            // Start cardplayer
            cardplayer = MediaPlayer.create(this,R.raw.cardclick);
            cardplayer.start();

            // Obtain card's pressed background image resource
            card1.setBackgroundResource(chosenCard1.getChosenPressedSource());
            // Set pressedstate variable to true (card has been pressed)
            card1Pressed = true;

            // Increase card count by 1
            ++cardCount;

            // cardCount is how many cards are down in this attempt, and it picks the slot for this
            // card. The first press fills selectedCard1, the second selectedCard2, and the third
            // completes the trio. checkSelectedCard sets cardCount back to 0 on a match and on a
            // mistake, so it stays within 0 to 3.
            if (cardCount == 1){
                // Add this card to selected cards
                selectedCard1 = chosenCard1;
            }
            else if (cardCount == 2) { // if two cards have been pressed
                // Add this card to selected cards
                selectedCard2 = chosenCard1;
            }
            else if (cardCount == 3){ // if three cards have been pressed
                // Add this card to selected cards
                selectedCard3 = chosenCard1;

                // Check if the selected cards are one of the answer combinations
                checkSelectedCard();

                // Refresh all cards
                card1.setBackgroundResource(chosenCard1.getChosenSource());
                // Clears every pressed flag so the flags agree with cardCount being back at 0. A
                // card left marked pressed would toggle to unpressed on its next tap and lower
                // cardCount.
                card1Pressed = false;
                card2.setBackgroundResource(chosenCard2.getChosenSource());
                card2Pressed = false;
                card3.setBackgroundResource(chosenCard3.getChosenSource());
                card3Pressed = false;
                card4.setBackgroundResource(chosenCard4.getChosenSource());
                card4Pressed = false;
                card5.setBackgroundResource(chosenCard5.getChosenSource());
                card5Pressed = false;
                card6.setBackgroundResource(chosenCard6.getChosenSource());
                card6Pressed = false;
                card7.setBackgroundResource(chosenCard7.getChosenSource());
                card7Pressed = false;
                card8.setBackgroundResource(chosenCard8.getChosenSource());
                card8Pressed = false;
                card9.setBackgroundResource(chosenCard9.getChosenSource());
                card9Pressed = false;
            }
        }
    }

    // Set up other cards 2-9, making sure no card repeats
    public void checkCard2() {
        // Draws a new cardCollection and recurses until the name is not already in cardBase. Every
        // clash adds one stack frame, so the card pool must offer more distinct names than have
        // been dealt so far, nine by checkCard9.
        if(cardBase.contains(chosenCard2.getName())) { // if card is in base of chosen cards
            chosenCard2 = new cardCollection();
            checkCard2(); // re-randomize if the card exists
        }
        else { // if card is not in base of chosen cards
            card2 = findViewById(R.id.Practice_Card2);
            card2.setBackgroundResource(chosenCard2.getChosenSource());
            cardBase.add(chosenCard2.getName());
        }
    }
    public void checkCard3() {
        if(cardBase.contains(chosenCard3.getName())) { // if card is in base of chosen cards
            chosenCard3 = new cardCollection();
            checkCard3(); // re-randomize if the card exists
        }
        else {
            card3 = findViewById(R.id.Practice_Card3);
            card3.setBackgroundResource(chosenCard3.getChosenSource());
            cardBase.add(chosenCard3.getName());
        }
    }
    public void checkCard4() {
        if(cardBase.contains(chosenCard4.getName())) {
            chosenCard4 = new cardCollection();
            checkCard4(); // re-randomize if the card exists
        }
        else {
            card4 = findViewById(R.id.Practice_Card4);
            card4.setBackgroundResource(chosenCard4.getChosenSource());
            cardBase.add(chosenCard4.getName());
        }
    }
    public void checkCard5() {
        if(cardBase.contains(chosenCard5.getName())) {
            chosenCard5 = new cardCollection();
            checkCard5(); // re-randomize if the card exists
        }
        else {
            card5 = findViewById(R.id.Practice_Card5);
            card5.setBackgroundResource(chosenCard5.getChosenSource());
            cardBase.add(chosenCard5.getName());
        }
    }
    public void checkCard6() {
        if(cardBase.contains(chosenCard6.getName())) {
            chosenCard6 = new cardCollection();
            checkCard6(); // re-randomize if the card exists
        }
        else {
            card6 = findViewById(R.id.Practice_Card6);
            card6.setBackgroundResource(chosenCard6.getChosenSource());
            cardBase.add(chosenCard6.getName());
        }
    }
    public void checkCard7() {
        if(cardBase.contains(chosenCard7.getName())) {
            chosenCard7 = new cardCollection();
            checkCard7(); // re-randomize if the card exists
        }
        else {
            card7 = findViewById(R.id.Practice_Card7);
            card7.setBackgroundResource(chosenCard7.getChosenSource());
            cardBase.add(chosenCard7.getName());
        }
    }
    public void checkCard8() {
        if(cardBase.contains(chosenCard8.getName())) {
            chosenCard8 = new cardCollection();
            checkCard8(); // re-randomize if the card exists
        }
        else {
            card8 = findViewById(R.id.Practice_Card8);
            card8.setBackgroundResource(chosenCard8.getChosenSource());
            cardBase.add(chosenCard8.getName());
        }
    }
    public void checkCard9() {
        if(cardBase.contains(chosenCard9.getName())) {
            chosenCard9 = new cardCollection();
            checkCard9(); // re-randomize if the card exists
        }
        else {
            card9 = findViewById(R.id.Practice_Card9);
            card9.setBackgroundResource(chosenCard9.getChosenSource());
            cardBase.add(chosenCard9.getName());
        }
    }

    // Card 2 Button Press Refresh
    public void onCard2Click(View view) {
        if (card2Pressed) { // if the button is pressed
            // Stop cardplayer
            try{
                cardunplayer.stop();
                cardunplayer.release();
            }
            catch(Exception e) {
                e.printStackTrace();
            }
            // Start cardplayer
            cardunplayer = MediaPlayer.create(this,R.raw.cardunclick);
            cardunplayer.start();

            // Obtain card's unpressed set-up's image and assign
            card2.setBackgroundResource(chosenCard2.getChosenSource());
            // Set pressedstate variable to false (card has un-pressed)
            card2Pressed = false;
            // Reduce card count by 1
            --cardCount;
            if (selectedCard1 == chosenCard2) selectedCard1 = selectedCard2;
        }

        else { // if the button is not pressed
            // Stop cardplayer
            try{
                cardplayer.stop();
                cardplayer.release();
            }
            catch(Exception e) {
                e.printStackTrace();
            }
            // Start cardplayer
            cardplayer = MediaPlayer.create(this,R.raw.cardclick);
            cardplayer.start();

            // Obtain card's pressed background image resource
            card2.setBackgroundResource(chosenCard2.getChosenPressedSource());
            // Set pressedstate variable to true (card has been pressed)
            card2Pressed = true;

            // Increase card count by 1
            ++cardCount;

            if (cardCount == 1){
                // Add this card to selected cards
                selectedCard1 = chosenCard2;
            }
            else if (cardCount == 2) { // if two cards have been pressed
                // Add this card to selected cards
                selectedCard2 = chosenCard2;
            }
            else if (cardCount == 3) { // if three cards have been pressed
                // Add this card to selected cards
                selectedCard3 = chosenCard2;

                // Check if the selected cards are one of the answer combinations
                checkSelectedCard();

                // Refresh all cards
                card1.setBackgroundResource(chosenCard1.getChosenSource());
                card1Pressed = false;
                card2.setBackgroundResource(chosenCard2.getChosenSource());
                card2Pressed = false;
                card3.setBackgroundResource(chosenCard3.getChosenSource());
                card3Pressed = false;
                card4.setBackgroundResource(chosenCard4.getChosenSource());
                card4Pressed = false;
                card5.setBackgroundResource(chosenCard5.getChosenSource());
                card5Pressed = false;
                card6.setBackgroundResource(chosenCard6.getChosenSource());
                card6Pressed = false;
                card7.setBackgroundResource(chosenCard7.getChosenSource());
                card7Pressed = false;
                card8.setBackgroundResource(chosenCard8.getChosenSource());
                card8Pressed = false;
                card9.setBackgroundResource(chosenCard9.getChosenSource());
                card9Pressed = false;
            }
        }
    }

    // Card 3 Button Press Refresh
    public void onCard3Click(View view) {
        if (card3Pressed) { // if the button is pressed
            // Stop cardplayer
            try{
                cardunplayer.stop();
                cardunplayer.release();
            }
            catch(Exception e) {
                e.printStackTrace();
            }
            // Start cardplayer
            cardunplayer = MediaPlayer.create(this,R.raw.cardunclick);
            cardunplayer.start();

            // Obtain card's unpressed set-up's image and assign
            card3.setBackgroundResource(chosenCard3.getChosenSource());
            // Set pressedstate variable to false (card has un-pressed)
            card3Pressed = false;
            // Reduce card count by 1
            --cardCount;
            if (selectedCard1 == chosenCard3) selectedCard1 = selectedCard2;
        }

        else { // if the button is not pressed
            // Stop cardplayer
            try{
                cardplayer.stop();
                cardplayer.release();
            }
            catch(Exception e) {
                e.printStackTrace();
            }
            // Start cardplayer
            cardplayer = MediaPlayer.create(this,R.raw.cardclick);
            cardplayer.start();

            // Obtain card's pressed background image resource
            card3.setBackgroundResource(chosenCard3.getChosenPressedSource());
            // Set pressedstate variable to true (card has been pressed)
            card3Pressed = true;

            // Increase card count by 1
            ++cardCount;

            if (cardCount == 1){
                // Add this card to selected cards
                selectedCard1 = chosenCard3;
            }
            else if (cardCount == 2) { // if two cards have been pressed
                // Add this card to selected cards
                selectedCard2 = chosenCard3;
            }
            else if (cardCount == 3) { // if three cards have been pressed
                // Add this card to selected cards
                selectedCard3 = chosenCard3;

                // Check if the selected cards are one of the answer combinations
                checkSelectedCard();

                // Refresh all cards
                card1.setBackgroundResource(chosenCard1.getChosenSource());
                card1Pressed = false;
                card2.setBackgroundResource(chosenCard2.getChosenSource());
                card2Pressed = false;
                card3.setBackgroundResource(chosenCard3.getChosenSource());
                card3Pressed = false;
                card4.setBackgroundResource(chosenCard4.getChosenSource());
                card4Pressed = false;
                card5.setBackgroundResource(chosenCard5.getChosenSource());
                card5Pressed = false;
                card6.setBackgroundResource(chosenCard6.getChosenSource());
                card6Pressed = false;
                card7.setBackgroundResource(chosenCard7.getChosenSource());
                card7Pressed = false;
                card8.setBackgroundResource(chosenCard8.getChosenSource());
                card8Pressed = false;
                card9.setBackgroundResource(chosenCard9.getChosenSource());
                card9Pressed = false;
            }
        }
    }

    // Card 4 Button Press Refresh
    public void onCard4Click(View view) {
        if (card4Pressed) { // if the button is pressed
            // Stop cardplayer
            try{
                cardunplayer.stop();
                cardunplayer.release();
            }
            catch(Exception e) {
                e.printStackTrace();
            }
            // Start cardplayer
            cardunplayer = MediaPlayer.create(this,R.raw.cardunclick);
            cardunplayer.start();

            // Obtain card's unpressed set-up's image and assign
            card4.setBackgroundResource(chosenCard4.getChosenSource());
            // Set pressedstate variable to false (card has un-pressed)
            card4Pressed = false;
            // Reduce card count by 1
            --cardCount;
            if (selectedCard1 == chosenCard4) selectedCard1 = selectedCard2;
        }

        else { // if the button is not pressed
            // Stop cardplayer
            try{
                cardplayer.stop();
                cardplayer.release();
            }
            catch(Exception e) {
                e.printStackTrace();
            }
            // Start cardplayer
            cardplayer = MediaPlayer.create(this,R.raw.cardclick);
            cardplayer.start();

            // Obtain card's pressed background image resource
            card4.setBackgroundResource(chosenCard4.getChosenPressedSource());
            // Set pressedstate variable to true (card has been pressed)
            card4Pressed = true;

            // Increase card count by 1
            ++cardCount;

            if (cardCount == 1){
                // Add this card to selected cards
                selectedCard1 = chosenCard4;
            }
            else if (cardCount == 2) { // if two cards have been pressed
                // Add this card to selected cards
                selectedCard2 = chosenCard4;
            }
            else if (cardCount == 3) { // if three cards have been pressed
                // Add this card to selected cards
                selectedCard3 = chosenCard4;

                // Check if the selected cards are one of the answer combinations
                checkSelectedCard();

                // Refresh all cards
                card1.setBackgroundResource(chosenCard1.getChosenSource());
                card1Pressed = false;
                card2.setBackgroundResource(chosenCard2.getChosenSource());
                card2Pressed = false;
                card3.setBackgroundResource(chosenCard3.getChosenSource());
                card3Pressed = false;
                card4.setBackgroundResource(chosenCard4.getChosenSource());
                card4Pressed = false;
                card5.setBackgroundResource(chosenCard5.getChosenSource());
                card5Pressed = false;
                card6.setBackgroundResource(chosenCard6.getChosenSource());
                card6Pressed = false;
                card7.setBackgroundResource(chosenCard7.getChosenSource());
                card7Pressed = false;
                card8.setBackgroundResource(chosenCard8.getChosenSource());
                card8Pressed = false;
                card9.setBackgroundResource(chosenCard9.getChosenSource());
                card9Pressed = false;
            }
        }
    }

    // Card 5 Button Press Refresh
    public void onCard5Click(View view) {
        if (card5Pressed) { // if the button is pressed
            // Stop cardplayer
            try{
                cardunplayer.stop();
                cardunplayer.release();
            }
            catch(Exception e) {
                e.printStackTrace();
            }
            // Start cardplayer
            cardunplayer = MediaPlayer.create(this,R.raw.cardunclick);
            cardunplayer.start();

            // Obtain card's unpressed set-up's image and assign
            card5.setBackgroundResource(chosenCard5.getChosenSource());
            // Set pressedstate variable to false (card has un-pressed)
            card5Pressed = false;
            // Reduce card count by 1
            --cardCount;
            if (selectedCard1 == chosenCard5) selectedCard1 = selectedCard2;
        }

        else { // if the button is not pressed
            // Stop cardplayer
            try{
                cardplayer.stop();
                cardplayer.release();
            }
            catch(Exception e) {
                e.printStackTrace();
            }
            // Start cardplayer
            cardplayer = MediaPlayer.create(this,R.raw.cardclick);
            cardplayer.start();

            // Obtain card's pressed background image resource
            card5.setBackgroundResource(chosenCard5.getChosenPressedSource());
            // Set pressedstate variable to true (card has been pressed)
            card5Pressed = true;

            // Increase card count by 1
            ++cardCount;

            if (cardCount == 1){
                // Add this card to selected cards
                selectedCard1 = chosenCard5;
            }
            else if (cardCount == 2) { // if two cards have been pressed
                // Add this card to selected cards
                selectedCard2 = chosenCard5;
            }
            else if (cardCount == 3) { // if three cards have been pressed
                // Add this card to selected cards
                selectedCard3 = chosenCard5;

                // Check if the selected cards are one of the answer combinations
                checkSelectedCard();

                // Refresh all cards
                card1.setBackgroundResource(chosenCard1.getChosenSource());
                card1Pressed = false;
                card2.setBackgroundResource(chosenCard2.getChosenSource());
                card2Pressed = false;
                card3.setBackgroundResource(chosenCard3.getChosenSource());
                card3Pressed = false;
                card4.setBackgroundResource(chosenCard4.getChosenSource());
                card4Pressed = false;
                card5.setBackgroundResource(chosenCard5.getChosenSource());
                card5Pressed = false;
                card6.setBackgroundResource(chosenCard6.getChosenSource());
                card6Pressed = false;
                card7.setBackgroundResource(chosenCard7.getChosenSource());
                card7Pressed = false;
                card8.setBackgroundResource(chosenCard8.getChosenSource());
                card8Pressed = false;
                card9.setBackgroundResource(chosenCard9.getChosenSource());
                card9Pressed = false;
            }
        }
    }

    // Card 6 Button Press Refresh
    public void onCard6Click(View view) {
        if (card6Pressed) { // if the button is pressed
            // Stop cardplayer
            try{
                cardunplayer.stop();
                cardunplayer.release();
            }
            catch(Exception e) {
                e.printStackTrace();
            }
            // Start cardplayer
            cardunplayer = MediaPlayer.create(this,R.raw.cardunclick);
            cardunplayer.start();

            // Obtain card's unpressed set-up's image and assign
            card6.setBackgroundResource(chosenCard6.getChosenSource());
            // Set pressedstate variable to false (card has un-pressed)
            card6Pressed = false;
            // Reduce card count by 1
            --cardCount;
            if (selectedCard1 == chosenCard6) selectedCard1 = selectedCard2;
        }

        else { // if the button is not pressed
            // Stop cardplayer
            try{
                cardplayer.stop();
                cardplayer.release();
            }
            catch(Exception e) {
                e.printStackTrace();
            }
            // Start cardplayer
            cardplayer = MediaPlayer.create(this,R.raw.cardclick);
            cardplayer.start();

            // Obtain card's pressed background image resource
            card6.setBackgroundResource(chosenCard6.getChosenPressedSource());
            // Set pressedstate variable to true (card has been pressed)
            card6Pressed = true;

            // Increase card count by 1
            ++cardCount;

            if (cardCount == 1){
                // Add this card to selected cards
                selectedCard1 = chosenCard6;
            }
            else if (cardCount == 2) { // if two cards have been pressed
                // Add this card to selected cards
                selectedCard2 = chosenCard6;
            }
            else if (cardCount == 3) { // if three cards have been pressed
                // Add this card to selected cards
                selectedCard3 = chosenCard6;

                // Check if the selected cards are one of the answer combinations
                checkSelectedCard();

                // Refresh all cards
                card1.setBackgroundResource(chosenCard1.getChosenSource());
                card1Pressed = false;
                card2.setBackgroundResource(chosenCard2.getChosenSource());
                card2Pressed = false;
                card3.setBackgroundResource(chosenCard3.getChosenSource());
                card3Pressed = false;
                card4.setBackgroundResource(chosenCard4.getChosenSource());
                card4Pressed = false;
                card5.setBackgroundResource(chosenCard5.getChosenSource());
                card5Pressed = false;
                card6.setBackgroundResource(chosenCard6.getChosenSource());
                card6Pressed = false;
                card7.setBackgroundResource(chosenCard7.getChosenSource());
                card7Pressed = false;
                card8.setBackgroundResource(chosenCard8.getChosenSource());
                card8Pressed = false;
                card9.setBackgroundResource(chosenCard9.getChosenSource());
                card9Pressed = false;
            }
        }
    }

    // Card 7 Button Press Refresh
    public void onCard7Click(View view) {
        if (card7Pressed) { // if the button is pressed
            // Stop cardplayer
            try{
                cardunplayer.stop();
                cardunplayer.release();
            }
            catch(Exception e) {
                e.printStackTrace();
            }
            // Start cardplayer
            cardunplayer = MediaPlayer.create(this,R.raw.cardunclick);
            cardunplayer.start();

            // Obtain card's unpressed set-up's image and assign
            card7.setBackgroundResource(chosenCard7.getChosenSource());
            // Set pressedstate variable to false (card has un-pressed)
            card7Pressed = false;
            // Reduce card count by 1
            --cardCount;
            if (selectedCard1 == chosenCard7) selectedCard1 = selectedCard2;
        }

        else { // if the button is not pressed
            // Stop cardplayer
            try{
                cardplayer.stop();
                cardplayer.release();
            }
            catch(Exception e) {
                e.printStackTrace();
            }
            // Start cardplayer
            cardplayer = MediaPlayer.create(this,R.raw.cardclick);
            cardplayer.start();

            // Obtain card's pressed background image resource
            card7.setBackgroundResource(chosenCard7.getChosenPressedSource());
            // Set pressedstate variable to true (card has been pressed)
            card7Pressed = true;

            // Increase card count by 1
            ++cardCount;

            if (cardCount == 1){
                // Add this card to selected cards
                selectedCard1 = chosenCard7;
            }
            else if (cardCount == 2) { // if two cards have been pressed
                // Add this card to selected cards
                selectedCard2 = chosenCard7;
            }
            else if (cardCount == 3) { // if three cards have been pressed
                // Add this card to selected cards
                selectedCard3 = chosenCard7;

                // Check if the selected cards are one of the answer combinations
                checkSelectedCard();
                // Refresh all cards
                card1.setBackgroundResource(chosenCard1.getChosenSource());
                card1Pressed = false;
                card2.setBackgroundResource(chosenCard2.getChosenSource());
                card2Pressed = false;
                card3.setBackgroundResource(chosenCard3.getChosenSource());
                card3Pressed = false;
                card4.setBackgroundResource(chosenCard4.getChosenSource());
                card4Pressed = false;
                card5.setBackgroundResource(chosenCard5.getChosenSource());
                card5Pressed = false;
                card6.setBackgroundResource(chosenCard6.getChosenSource());
                card6Pressed = false;
                card7.setBackgroundResource(chosenCard7.getChosenSource());
                card7Pressed = false;
                card8.setBackgroundResource(chosenCard8.getChosenSource());
                card8Pressed = false;
                card9.setBackgroundResource(chosenCard9.getChosenSource());
                card9Pressed = false;
            }
        }
    }

    // Card 8 Button Press Refresh
    public void onCard8Click(View view) {
        if (card8Pressed) { // if the button is pressed
            // Stop cardplayer
            try{
                cardunplayer.stop();
                cardunplayer.release();
            }
            catch(Exception e) {
                e.printStackTrace();
            }
            // Start cardplayer
            cardunplayer = MediaPlayer.create(this,R.raw.cardunclick);
            cardunplayer.start();

            // Obtain card's unpressed set-up's image and assign
            card8.setBackgroundResource(chosenCard8.getChosenSource());
            // Set pressedstate variable to false (card has un-pressed)
            card8Pressed = false;
            // Reduce card count by 1
            --cardCount;
            if (selectedCard1 == chosenCard8) selectedCard1 = selectedCard2;
        }

        else { // if the button is not pressed
            // Stop cardplayer
            try{
                cardplayer.stop();
                cardplayer.release();
            }
            catch(Exception e) {
                e.printStackTrace();
            }
            // Start cardplayer
            cardplayer = MediaPlayer.create(this,R.raw.cardclick);
            cardplayer.start();

            // Obtain card's pressed background image resource
            card8.setBackgroundResource(chosenCard8.getChosenPressedSource());
            // Set pressedstate variable to true (card has been pressed)
            card8Pressed = true;

            // Increase card count by 1
            ++cardCount;

            if (cardCount == 1){
                // Add this card to selected cards
                selectedCard1 = chosenCard8;
            }
            else if (cardCount == 2) { // if two cards have been pressed
                // Add this card to selected cards
                selectedCard2 = chosenCard8;
            }
            else if (cardCount == 3) { // if three cards have been pressed
                // Add this card to selected cards
                selectedCard3 = chosenCard8;

                // Check if the selected cards are one of the answer combinations
                checkSelectedCard();

                // Refresh all cards
                card1.setBackgroundResource(chosenCard1.getChosenSource());
                card1Pressed = false;
                card2.setBackgroundResource(chosenCard2.getChosenSource());
                card2Pressed = false;
                card3.setBackgroundResource(chosenCard3.getChosenSource());
                card3Pressed = false;
                card4.setBackgroundResource(chosenCard4.getChosenSource());
                card4Pressed = false;
                card5.setBackgroundResource(chosenCard5.getChosenSource());
                card5Pressed = false;
                card6.setBackgroundResource(chosenCard6.getChosenSource());
                card6Pressed = false;
                card7.setBackgroundResource(chosenCard7.getChosenSource());
                card7Pressed = false;
                card8.setBackgroundResource(chosenCard8.getChosenSource());
                card8Pressed = false;
                card9.setBackgroundResource(chosenCard9.getChosenSource());
                card9Pressed = false;
            }
        }
    }

    // Card 9 Button Press Refresh
    public void onCard9Click(View view) {
        if (card9Pressed) { // if the button is pressed
            // Stop cardplayer
            try{
                cardunplayer.stop();
                cardunplayer.release();
            }
            catch(Exception e) {
                e.printStackTrace();
            }
            // Start cardplayer
            cardunplayer = MediaPlayer.create(this,R.raw.cardunclick);
            cardunplayer.start();

            // Obtain card's unpressed set-up's image and assign
            card9.setBackgroundResource(chosenCard9.getChosenSource());
            // Set pressedstate variable to false (card has un-pressed)
            card9Pressed = false;
            // Reduce card count by 1
            --cardCount;
            if (selectedCard1 == chosenCard9) selectedCard1 = selectedCard2;
        }

        else { // if the button is not pressed
            // Stop cardplayer
            try{
                cardplayer.stop();
                cardplayer.release();
            }
            catch(Exception e) {
                e.printStackTrace();
            }
            // Start cardplayer
            cardplayer = MediaPlayer.create(this,R.raw.cardclick);
            cardplayer.start();

            // Obtain card's pressed background image resource
            card9.setBackgroundResource(chosenCard9.getChosenPressedSource());
            // Set pressedstate variable to true (card has been pressed)
            card9Pressed = true;

            // Increase card count by 1
            ++cardCount;

            if (cardCount == 1){
                // Add this card to selected cards
                selectedCard1 = chosenCard9;
            }
            else if (cardCount == 2) { // if two cards have been pressed
                // Add this card to selected cards
                selectedCard2 = chosenCard9;
            }
            else if (cardCount == 3) { // if three cards have been pressed
                // Add this card to selected cards
                selectedCard3 = chosenCard9;

                // Check if the selected cards are one of the answer combinations
                checkSelectedCard();

                // Refresh all cards
                card1.setBackgroundResource(chosenCard1.getChosenSource());
                card1Pressed = false;
                card2.setBackgroundResource(chosenCard2.getChosenSource());
                card2Pressed = false;
                card3.setBackgroundResource(chosenCard3.getChosenSource());
                card3Pressed = false;
                card4.setBackgroundResource(chosenCard4.getChosenSource());
                card4Pressed = false;
                card5.setBackgroundResource(chosenCard5.getChosenSource());
                card5Pressed = false;
                card6.setBackgroundResource(chosenCard6.getChosenSource());
                card6Pressed = false;
                card7.setBackgroundResource(chosenCard7.getChosenSource());
                card7Pressed = false;
                card8.setBackgroundResource(chosenCard8.getChosenSource());
                card8Pressed = false;
                card9.setBackgroundResource(chosenCard9.getChosenSource());
                card9Pressed = false;
            }
        }
    }

// Other functions
    // Function to add card1, card2, card3 cards combinations to cardAllCombinations list
    public void addTocardAllCombi(cardCollection cardCard1, cardCollection cardCard2, cardCollection cardCard3){
        // Create array and put values for card1, card2 and card3
        tempArray = new cardCollection[3];
        // tempArray was just replaced with a new array, and the list keeps this reference. Reusing
        // one array would leave all 84 entries pointing at the last trio added.
        tempArray[0] = cardCard1;
        tempArray[1] = cardCard2;
        tempArray[2] = cardCard3;
        // Add this array
        cardAllCombinations.add(tempArray);
    }

    // Set up answer checking
    public void setAnswers(){
        // Check if all the cards possible combinations are solutions through iteration
        for (int i =0; i< CACSize;i++) { // loop through each combination
            // identify the card combination
            cardCollection[] checkAllCombination = cardAllCombinations.get(i);

            // check if the combination is a solution
            checkAnswers = new cardCheck(checkAllCombination[0],checkAllCombination[1],
                    checkAllCombination[2]);
            // getAnswerStatus is read only after checkAnswer has run on this trio.
            checkAnswers.checkAnswer();

            // A trio that is not a solution is removed in place. Stepping i back one keeps the
            // next trio, which has just shifted into slot i, from being skipped. For example, if
            // entry 5 of 84 goes, the old entry 6 is now at 5 and is checked next.
            if (checkAnswers.getAnswerStatus() == false) { // if combination is not solution
                // Remove from all possible solutions
                cardAllCombinations.remove(i);
                --i;
                // CACSize is the loop bound, so it has to shrink with the list. Once the loop ends
                // it holds the number of valid trios on this board, which the hint title and
                // answer display show.
                CACSize = cardAllCombinations.size();
            }
        }

        // Add all values in cardAllCombinations to compared and hint list
        for (int i=0; i<CACSize;i++) {
            // All three lists hold the same array objects, not copies. That is what lets
            // remove(Object) on one list find an entry taken from another.
            cardCollection[] addList1 = cardAllCombinations.get(i);
            cardCheckCombinations.add(addList1);
            cardHintCombinations.add(addList1);
        }
        // identify size of cardCheckCombi
        CCCSize = cardCheckCombinations.size();

        // Debugging to check original combinations
        Log.d("CheckOriginalSize",String.valueOf(CACSize));
        for (int j = 0; j <CACSize;j++) {
            cardCollection[] roundCheckAllCombination = cardAllCombinations.get(j);
            // Diagnostic log of the valid trios on this board; nothing reads it.
            Log.d("CheckOriginalCombi",roundCheckAllCombination[0].getName() + ", " +
                    roundCheckAllCombination[1].getName() + ", " +
                    roundCheckAllCombination[2].getName() + ", ");
        }

    }

    // Check user button choices to see if they match any of the answer combinations in list
    public void checkSelectedCard() {
        // Stop sound if it exists
        try {
            mistakeplayer.stop();
            mistakeplayer.release();
            tickplayer.stop();
            tickplayer.release();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        // Create variables
        mistakeplayer = MediaPlayer.create(this,R.raw.mistake);
        // New players are created on every check, so the result sound always starts from the
        // beginning.
        tickplayer = MediaPlayer.create(this,R.raw.check);
        TextView answerTitle = findViewById(R.id.AnswersTitle);
        TextView answerSub = findViewById(R.id.AnswersSubtitle);
        TextView mistakeIcon = findViewById(R.id.Practice_Mistake);
        TextView tickIcon = findViewById(R.id.Practice_Tick);


        // Sort the selected cards
        selectedArray[0] = selectedCard1;
        selectedArray[1] = selectedCard2;
        selectedArray[2] = selectedCard3;
        // Arrays.sort on objects uses their natural ordering, so selectedArray and each
        // combination end up in the same order. A trio therefore matches whatever order its three
        // cards were pressed in.
        Arrays.sort(selectedArray);
        // Stays true unless a matching answer is found
        boolean FalseAnswer = true;

        for (int i = 0; i < CCCSize; i++) {
            // Get i'th card collection array from cardCheckCombinations
            cardCollection[] currentlyLookedArray = cardCheckCombinations.get(i);
            // Sorting happens in place on an array object that cardAllCombinations and
            // cardHintCombinations also hold, so their entries get reordered too. Every reader
            // here treats a trio as a set and sorts positions itself, so the new order changes
            // nothing for them.
            Arrays.sort(currentlyLookedArray);

            // Arrays.equals compares element by element. The combination arrays hold the very
            // chosenCard objects that selectedCard1 to selectedCard3 point to.
            if (Arrays.equals(currentlyLookedArray, selectedArray)) { // if selected cards are correct answer
                // Set array numbers for currently looked array
                sortArray = new int[3];
                // indexOf plus one gives the card's 1-based position on the board. Cards at
                // positions 2, 5 and 9 have indexes 1, 4 and 8 and are shown as "2, 5, 9". Sorting
                // prints a trio in ascending order however it is stored.
                sortArray[0] = cardBase.indexOf(selectedArray[0].getName()) + 1;
                sortArray[1] = cardBase.indexOf(selectedArray[1].getName()) + 1;
                sortArray[2] = cardBase.indexOf(selectedArray[2].getName()) + 1;
                Arrays.sort(sortArray);
                // Found trios pile up one per line under the answers title. nextBoard clears this
                // text before dealing the next board.
                answerSub.append(sortArray[0] + ", " + sortArray[1] + ", " + sortArray[2] + "\n");

                // Reset selected card count
                cardCount = 0;

                // Log all combinations, then remove the solution from the check and hint lists
                for (int j = 0; j< CACSize; j++) {
                    cardCollection[] roundCheckAllCombination = cardAllCombinations.get(j);
                    Log.d("CheckV: AllCombi",roundCheckAllCombination[0].getName() + ", " +
                            roundCheckAllCombination[1].getName() + ", " +
                            roundCheckAllCombination[2].getName() + ", ");
                }
                // The check list is trimmed by index because i is a position in it. The hint list
                // may already be shorter from hints given, so there the same array object is
                // removed instead; List.remove matches arrays by identity.
                cardCheckCombinations.remove(i);
                // CCCSize counts trios still to be found. nextBoard deals a new board only once
                // cardCheckCombinations is empty.
                CCCSize = cardCheckCombinations.size();
                cardHintCombinations.remove(currentlyLookedArray);

                for (int j = 0; j< CACSize; j++) {
                    cardCollection[] roundCheckAllCombination = cardAllCombinations.get(j);
                    Log.d("CheckV(A): AllCombi",roundCheckAllCombination[0].getName() + ", " +
                            roundCheckAllCombination[1].getName() + ", " +
                            roundCheckAllCombination[2].getName() + ", ");
                }

                // Display correct answer
                tickIcon.setVisibility(View.VISIBLE);
                // A TimerTask runs on a background thread, so hiding the icon is posted back to
                // the UI thread. The tick shows for about 700 ms.
                Timer tickTimer = new Timer();
                tickTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Each timer runs one task, so it is cancelled there to end its thread.
                        tickTimer.cancel();
                        Practice.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tickIcon.setVisibility(View.INVISIBLE);
                            }
                        });
                    }
                },700);
                // An empty array can never equal a full trio, so no later entry in this loop can
                // match. One selection scores at most once, even though the loop keeps running
                // over the shortened list.
                selectedArray = new cardCollection[3];
                FalseAnswer = false;

                // Start sound
                try {
                    tickplayer.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (FalseAnswer) { // if the selected cards are not a correct answer
            // Display mistake
            mistakeIcon.setVisibility(View.VISIBLE);
            // Same 700 ms flash as for a correct trio, posted to the UI thread for the same
            // reason.
            Timer mistakeTimer = new Timer();
            mistakeTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mistakeTimer.cancel();
                    Practice.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mistakeIcon.setVisibility(View.INVISIBLE);
                        }
                    });
                }
            },700);
            // Reset selectedCard array and variables
            selectedArray = new cardCollection[3];
            // A wrong trio also ends the attempt. The caller then clears all pressed cards.
            cardCount = 0;

            // Start sound
            try {
                mistakeplayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Show all answers, through a rewarded ad when one is loaded
    public void displayAnswers(View view) {
        watchedHint = false;
        watchedAnswer = true;
        // The flags are set before showing the ad because the reveal happens later, in onRewarded
        // or onRewardedVideoAdFailedToLoad, which read them to choose between a hint and the full
        // answers. With no ad loaded, the answers are shown straight away below.
        if(mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        }

        else {

            TextView answerTitle = findViewById(R.id.AnswersTitle);
            TextView answerSub = findViewById(R.id.AnswersSubtitle);

            // CACSize of 0 means no trio on this board passed cardCheck.
            if (CACSize == 0) {
                answerTitle.setText("No \nanswers\n");
            } else {
                answerTitle.setText(CACSize + "\nanswers\n");
                answerSub.setText(""); //Reset answerSub to nothing

                for (int k = 0; k < CACSize; k++) {
                    cardCollection[] roundCheckAllCombination = cardAllCombinations.get(k);
                    sortArray = new int[3];
                    sortArray[0] = cardBase.indexOf(roundCheckAllCombination[0].getName()) + 1;
                    sortArray[1] = cardBase.indexOf(roundCheckAllCombination[1].getName()) + 1;
                    sortArray[2] = cardBase.indexOf(roundCheckAllCombination[2].getName()) + 1;
                    Arrays.sort(sortArray);
                    // The full list goes into the title view under the count; answerSub was
                    // emptied just above so found trios are not listed twice.
                    answerTitle.append(sortArray[0] + ", " + sortArray[1] + ", " + sortArray[2] + "\n");
                }
                // Emptying the check list marks every answer as used up, so the next nextBoard
                // press deals a new board.
                cardCheckCombinations = new ArrayList<>();

            }

            // Reset cards
            card1.setBackgroundResource(chosenCard1.getChosenSource());
            card1Pressed = false;
            card2.setBackgroundResource(chosenCard2.getChosenSource());
            card2Pressed = false;
            card3.setBackgroundResource(chosenCard3.getChosenSource());
            card3Pressed = false;
            card4.setBackgroundResource(chosenCard4.getChosenSource());
            card4Pressed = false;
            card5.setBackgroundResource(chosenCard5.getChosenSource());
            card5Pressed = false;
            card6.setBackgroundResource(chosenCard6.getChosenSource());
            card6Pressed = false;
            card7.setBackgroundResource(chosenCard7.getChosenSource());
            card7Pressed = false;
            card8.setBackgroundResource(chosenCard8.getChosenSource());
            card8Pressed = false;
            card9.setBackgroundResource(chosenCard9.getChosenSource());
            card9Pressed = false;
            // Set all cards as disabled
            card1.setEnabled(false);
            card2.setEnabled(false);
            card3.setEnabled(false);
            card4.setEnabled(false);
            card5.setEnabled(false);
            card6.setEnabled(false);
            card7.setEnabled(false);
            card8.setEnabled(false);
            card9.setEnabled(false);

            // With hintTitleShown true and the hint list empty, later hint requests change nothing
            // on this board.
            hintTitleShown = true;
            cardHintCombinations.clear();
            // Clearing watchedAnswer stops a later failed ad load from showing the answers again.
            watchedAnswer = false;
        }
    }


    // Move to the next board once every answer has been found
    public void nextBoard(View view) {
        // Stop sound if it exists
        try {
            mistakeplayer.stop();
            mistakeplayer.release();
            tickplayer.stop();
            tickplayer.release();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        // Create variables
        mistakeplayer = MediaPlayer.create(this,R.raw.mistake);
        tickplayer = MediaPlayer.create(this,R.raw.check);
        TextView answerTitle = findViewById(R.id.AnswersTitle);
        TextView answerSub = findViewById(R.id.AnswersSubtitle);
        TextView mistakeIcon = findViewById(R.id.Practice_Mistake);

        // Check if there are any answers left to find
        if(cardCheckCombinations.size() == 0){
            // Reset answerSub and answerTitle texts
            answerTitle.setText("?\nanswers");
            answerSub.setText("");

            cardCount = 0;
            // HintNum goes back to 1 so the first hint on the new board is free again.
            HintNum = 1;
            // beginGame replaces the board and all card lists. The tick starts after it because
            // beginGame stops tickplayer if it is playing.
            beginGame();

            // Start sound
            try {
                tickplayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {
            // Reset cards
            card1.setBackgroundResource(chosenCard1.getChosenSource());
            card1Pressed = false;
            card2.setBackgroundResource(chosenCard2.getChosenSource());
            card2Pressed = false;
            card3.setBackgroundResource(chosenCard3.getChosenSource());
            card3Pressed = false;
            card4.setBackgroundResource(chosenCard4.getChosenSource());
            card4Pressed = false;
            card5.setBackgroundResource(chosenCard5.getChosenSource());
            card5Pressed = false;
            card6.setBackgroundResource(chosenCard6.getChosenSource());
            card6Pressed = false;
            card7.setBackgroundResource(chosenCard7.getChosenSource());
            card7Pressed = false;
            card8.setBackgroundResource(chosenCard8.getChosenSource());
            card8Pressed = false;
            card9.setBackgroundResource(chosenCard9.getChosenSource());
            card9Pressed = false;

            // Display mistake
            mistakeIcon.setVisibility(View.VISIBLE);
            Timer mistakeTimer = new Timer();
            mistakeTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mistakeTimer.cancel();
                    Practice.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mistakeIcon.setVisibility(View.INVISIBLE);
                        }
                    });
                }
            },700);

            // Reset selectedArray
            selectedArray = new cardCollection[3];
            cardCount = 0;
            // The next hint press shows the answer count first again before any trio is revealed.
            hintTitleShown = false;

            // Start sound
            try {
                mistakeplayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Show a hint; the first one is free, later ones go through a rewarded ad
    public void showHint(View view) {
        watchedHint = true;
        watchedAnswer = false;

        // HintNum 1 is the free press. It is raised to 2 afterwards, so every later hint on this
        // board goes through the ad branch.
        if (HintNum == 1) {
            TextView answerTitle = findViewById(R.id.AnswersTitle);
            TextView answerSub = findViewById(R.id.AnswersSubtitle);
            // The first hint on a board only shows how many answers exist. Later hints reveal one
            // trio each.
            if (!hintTitleShown) {
                // Set up hint title
                answerTitle.setText(CACSize + "\nanswers");
                hintTitleShown = true;
            } else {
                // Check if cardHintCombinations still has combinations to give as hints
                if (cardHintCombinations.size() != 0) {
                    // Set up hint function
                    cardCollection[] roundCheckAllCombination = cardHintCombinations.get(0);
                    sortArray = new int[3];
                    sortArray[0] = cardBase.indexOf(roundCheckAllCombination[0].getName()) + 1;
                    sortArray[1] = cardBase.indexOf(roundCheckAllCombination[1].getName()) + 1;
                    sortArray[2] = cardBase.indexOf(roundCheckAllCombination[2].getName()) + 1;
                    Arrays.sort(sortArray);
                    answerSub.append(sortArray[0] + ", " + sortArray[1] + ", " + sortArray[2] + "\n");
                    // Remove this combination from the lists
                    cardHintCombinations.remove(roundCheckAllCombination);
                    cardCheckCombinations.remove(roundCheckAllCombination);
                    CCCSize = cardCheckCombinations.size();
                }
            }
            ++HintNum;
        }

        else {
            // Show ad
            if(mRewardedVideoAd.isLoaded()) {
                // With an ad loaded the hint itself is given in onRewarded, routed there by
                // watchedHint being true.
                mRewardedVideoAd.show();
            }

            else { // provide an instance if ad won't load
                TextView answerTitle = findViewById(R.id.AnswersTitle);
                TextView answerSub = findViewById(R.id.AnswersSubtitle);
                if (!hintTitleShown) {
                    // Set up hint title
                    answerTitle.setText(CACSize + "\nanswers");
                    hintTitleShown = true;
                } else {
                    // Check if cardHintCombinations still has combinations to give as hints
                    if (cardHintCombinations.size() != 0) {
                        // Set up hint function
                        cardCollection[] roundCheckAllCombination = cardHintCombinations.get(0);
                        sortArray = new int[3];
                        sortArray[0] = cardBase.indexOf(roundCheckAllCombination[0].getName()) + 1;
                        sortArray[1] = cardBase.indexOf(roundCheckAllCombination[1].getName()) + 1;
                        sortArray[2] = cardBase.indexOf(roundCheckAllCombination[2].getName()) + 1;
                        Arrays.sort(sortArray);
                        answerSub.append(sortArray[0] + ", " + sortArray[1] + ", " + sortArray[2] + "\n");
                        // Remove this combination from the lists
                        cardHintCombinations.remove(roundCheckAllCombination);
                        cardCheckCombinations.remove(roundCheckAllCombination);
                        CCCSize = cardCheckCombinations.size();
                    }
                }
                // Clearing watchedHint after a direct hint stops a later failed ad load from
                // handing out another one.
                watchedHint = false;
            }
        }
    }

// Reward Video Ad Part
    @Override
    public void onRewardedVideoStarted() {
        // Loading the next ad as soon as one starts means one may be ready for the next request; a
        // rewarded ad is shown once per load.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Reloads after closing as well, so a closed ad is replaced even when the earlier load did
        // not finish.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem reward) {
        Log.d("goResults", "Trying to obtain reward");
        // watchedHint set by showHint means a hint. watchedAnswer, set by displayAnswers, means the
        // reward reveals all answers.
        if (watchedHint == true) {

            TextView answerTitle = findViewById(R.id.AnswersTitle);
            TextView answerSub = findViewById(R.id.AnswersSubtitle);
            if (!hintTitleShown) {
                // Set up hint title
                answerTitle.setText(CACSize + "\nanswers");
                hintTitleShown = true;
            } else {
                // Check if cardHintCombinations still has combinations to give as hints
                if (cardHintCombinations.size() != 0) {
                    // Set up hint function
                    cardCollection[] roundCheckAllCombination = cardHintCombinations.get(0);
                    sortArray = new int[3];
                    sortArray[0] = cardBase.indexOf(roundCheckAllCombination[0].getName()) + 1;
                    sortArray[1] = cardBase.indexOf(roundCheckAllCombination[1].getName()) + 1;
                    sortArray[2] = cardBase.indexOf(roundCheckAllCombination[2].getName()) + 1;
                    Arrays.sort(sortArray);
                    answerSub.append(sortArray[0] + ", " + sortArray[1] + ", " + sortArray[2] + "\n");
                    // Remove this combination from the lists
                    cardHintCombinations.remove(roundCheckAllCombination);
                    cardCheckCombinations.remove(roundCheckAllCombination);
                    CCCSize = cardCheckCombinations.size();
                }
            }
            // Cleared so a further reward or load failure does not give another hint.
            watchedHint = false;
        }

        // A reward after both flags were cleared (a failed reload already gave the hint) reveals
        // nothing.
        else if (watchedAnswer == true) {
            TextView answerTitle = findViewById(R.id.AnswersTitle);
            TextView answerSub = findViewById(R.id.AnswersSubtitle);

            if (CACSize == 0) {
                answerTitle.setText("No \nanswers\n");
            } else {
                answerTitle.setText(CACSize + "\nanswers\n");
                answerSub.setText(""); //Reset answerSub to nothing

                for (int k = 0; k < CACSize; k++) {
                    cardCollection[] roundCheckAllCombination = cardAllCombinations.get(k);
                    sortArray = new int[3];
                    sortArray[0] = cardBase.indexOf(roundCheckAllCombination[0].getName()) + 1;
                    sortArray[1] = cardBase.indexOf(roundCheckAllCombination[1].getName()) + 1;
                    sortArray[2] = cardBase.indexOf(roundCheckAllCombination[2].getName()) + 1;
                    Arrays.sort(sortArray);
                    answerTitle.append(sortArray[0] + ", " + sortArray[1] + ", " + sortArray[2] + "\n");
                }
                cardCheckCombinations = new ArrayList<>();

            }

            // Reset cards
            card1.setBackgroundResource(chosenCard1.getChosenSource());
            card1Pressed = false;
            card2.setBackgroundResource(chosenCard2.getChosenSource());
            card2Pressed = false;
            card3.setBackgroundResource(chosenCard3.getChosenSource());
            card3Pressed = false;
            card4.setBackgroundResource(chosenCard4.getChosenSource());
            card4Pressed = false;
            card5.setBackgroundResource(chosenCard5.getChosenSource());
            card5Pressed = false;
            card6.setBackgroundResource(chosenCard6.getChosenSource());
            card6Pressed = false;
            card7.setBackgroundResource(chosenCard7.getChosenSource());
            card7Pressed = false;
            card8.setBackgroundResource(chosenCard8.getChosenSource());
            card8Pressed = false;
            card9.setBackgroundResource(chosenCard9.getChosenSource());
            card9Pressed = false;
            // Set all cards as disabled
            card1.setEnabled(false);
            card2.setEnabled(false);
            card3.setEnabled(false);
            card4.setEnabled(false);
            card5.setEnabled(false);
            card6.setEnabled(false);
            card7.setEnabled(false);
            card8.setEnabled(false);
            card9.setEnabled(false);

            hintTitleShown = true;
            cardHintCombinations.clear();
            // Cleared so a later failed ad load does not repeat the reveal.
            watchedAnswer = false;
        }
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        Log.d("LoadFailed", "Hint is " + String.valueOf(watchedHint) + "and Answer is: " + String.valueOf(watchedAnswer));
        // A failed load falls back to giving the pending hint or answers directly, so the player
        // still gets them when no ad can be shown. With both flags false nothing is revealed.
        // Loads start in onCreate, when a video starts and when it closes, so this can run for a
        // request that was not made by a button press.
        if (watchedHint == true) {
            TextView answerTitle = findViewById(R.id.AnswersTitle);
            TextView answerSub = findViewById(R.id.AnswersSubtitle);
            if (!hintTitleShown) {
                // Set up hint title
                answerTitle.setText(CACSize + "\nanswers");
                hintTitleShown = true;
            } else {
                // Check if cardHintCombinations still has combinations to give as hints
                if (cardHintCombinations.size() != 0) {
                    // Set up hint function
                    cardCollection[] roundCheckAllCombination = cardHintCombinations.get(0);
                    sortArray = new int[3];
                    sortArray[0] = cardBase.indexOf(roundCheckAllCombination[0].getName()) + 1;
                    sortArray[1] = cardBase.indexOf(roundCheckAllCombination[1].getName()) + 1;
                    sortArray[2] = cardBase.indexOf(roundCheckAllCombination[2].getName()) + 1;
                    Arrays.sort(sortArray);
                    answerSub.append(sortArray[0] + ", " + sortArray[1] + ", " + sortArray[2] + "\n");
                    // Remove this combination from the lists
                    cardHintCombinations.remove(roundCheckAllCombination);
                    cardCheckCombinations.remove(roundCheckAllCombination);
                    CCCSize = cardCheckCombinations.size();
                }
            }
            watchedHint = false;
        }
        else if (watchedAnswer == true) {
            TextView answerTitle = findViewById(R.id.AnswersTitle);
            TextView answerSub = findViewById(R.id.AnswersSubtitle);

            if (CACSize == 0) {
                answerTitle.setText("No \nanswers\n");
            } else {
                answerTitle.setText(CACSize + "\nanswers\n");
                answerSub.setText(""); //Reset answerSub to nothing

                for (int k = 0; k < CACSize; k++) {
                    cardCollection[] roundCheckAllCombination = cardAllCombinations.get(k);
                    sortArray = new int[3];
                    sortArray[0] = cardBase.indexOf(roundCheckAllCombination[0].getName()) + 1;
                    sortArray[1] = cardBase.indexOf(roundCheckAllCombination[1].getName()) + 1;
                    sortArray[2] = cardBase.indexOf(roundCheckAllCombination[2].getName()) + 1;
                    Arrays.sort(sortArray);
                    answerTitle.append(sortArray[0] + ", " + sortArray[1] + ", " + sortArray[2] + "\n");
                }
                cardCheckCombinations = new ArrayList<>();

            }

            // Reset cards
            card1.setBackgroundResource(chosenCard1.getChosenSource());
            card1Pressed = false;
            card2.setBackgroundResource(chosenCard2.getChosenSource());
            card2Pressed = false;
            card3.setBackgroundResource(chosenCard3.getChosenSource());
            card3Pressed = false;
            card4.setBackgroundResource(chosenCard4.getChosenSource());
            card4Pressed = false;
            card5.setBackgroundResource(chosenCard5.getChosenSource());
            card5Pressed = false;
            card6.setBackgroundResource(chosenCard6.getChosenSource());
            card6Pressed = false;
            card7.setBackgroundResource(chosenCard7.getChosenSource());
            card7Pressed = false;
            card8.setBackgroundResource(chosenCard8.getChosenSource());
            card8Pressed = false;
            card9.setBackgroundResource(chosenCard9.getChosenSource());
            card9Pressed = false;
            // Set all cards as disabled
            card1.setEnabled(false);
            card2.setEnabled(false);
            card3.setEnabled(false);
            card4.setEnabled(false);
            card5.setEnabled(false);
            card6.setEnabled(false);
            card7.setEnabled(false);
            card8.setEnabled(false);
            card9.setEnabled(false);

            hintTitleShown = true;
            cardHintCombinations.clear();
            watchedAnswer = false;
        }
    }
}
