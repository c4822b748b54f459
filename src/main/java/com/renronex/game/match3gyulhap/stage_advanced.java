/*
 * Runs one timed stage of a card-matching game on a 3x3 board of image buttons. onCreate works out
 * the time limit and the score needed from the stored stage number, starts the countdown and calls
 * beginGame. beginGame deals nine cards with distinct names, lists all 84 triples and keeps only
 * those that cardCheck accepts as answers. Each card click toggles a selection, and the third pick
 * calls checkSelectedCard, which compares the sorted triple with the remaining answers, changes
 * time and score, and restarts the countdown. The stage ends through goResults, reached when the
 * score target is met or the CountDown finishes; it stores the outcome in shared preferences and
 * opens the Stage screen.
 */
package com.renronex.game.match3gyulhap;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

public class stage_advanced extends AppCompatActivity {
    // Card classes portion
    int cardCount;
    /**
     * The nine cards dealt by beginGame, all with different names; chosenCardN belongs to the
     * ImageButton cardN and to the flag cardNPressed, and the three always change together in the
     * click handlers.
     */
    cardCollection chosenCard1, chosenCard2, chosenCard3, chosenCard4, chosenCard5, chosenCard6, chosenCard7, chosenCard8, chosenCard9;
    /**
     * Filled in the order the player picks cards: the pick that makes cardCount 1, 2 or 3 goes
     * into slot 1, 2 or 3. Only the third pick triggers checkSelectedCard, which reads all three
     * slots.
     */
    cardCollection selectedCard1, selectedCard2, selectedCard3;
    ImageButton card1, card2, card3, card4, card5, card6, card7, card8, card9;

    // Card values portion
    ArrayList<String> cardBase = new ArrayList<>();
    /**
     * Holds all 84 three-card combinations after beginGame, then only the valid ones once
     * setAnswers has removed the rest.
     */
    ArrayList<cardCollection[]> cardAllCombinations = new ArrayList<>();
    /**
     * The answers not yet found on the current board. checkSelectedCard removes one entry per
     * correct match, and nextBoard rewards the player only when this list is empty.
     */
    ArrayList<cardCollection[]> cardCheckCombinations = new ArrayList<>();
    /**
     * Holds the same array objects as cardCheckCombinations, not copies, which is what lets
     * checkSelectedCard remove a found answer from both lists.
     */
    ArrayList<cardCollection[]> cardHintCombinations = new ArrayList<>();
    /**
     * Replaced by a new array on every addTocardAllCombi call, so each list entry is its own
     * array.
     */
    cardCollection[] tempArray = new cardCollection[3];
    /**
     * The current pick as an array; it is sorted in place for comparison and replaced by a fresh
     * array after every check.
     */
    cardCollection[] selectedArray = new cardCollection[3];
    /**
     * The 1-based board positions of a found triple, sorted for display in the answers subtitle.
     */
    int sortArray[] = new int[3];
    /**
     * Cached list sizes that bound the loops in setAnswers and checkSelectedCard; each must be
     * reset after a removal, or the loop would read past the end of its list.
     */
    int CACSize, CCCSize;
    /**
     * Match score: 1000 per correct triple, 3000 for clearing a board, minus 800 for a wrong
     * triple and 1200 for skipping a board, never below 0.
     */
    float ScoreNum = 0;
    /**
     * Set to true only when the score reaches ScoreNumMax; goResults stores it, so a timeout
     * leaves it false.
     */
    boolean StagePass = false;
    /**
     * Remaining time in milliseconds. onTick keeps it in step with the running clock, and bonuses
     * and penalties change it before countdownStart restarts the clock from it.
     */
    long timeLeft = 60000;
    boolean hintTitleShown = false;

    /**
     * Each player is released and created again just before it plays, so every click, tick or
     * mistake sound starts from the beginning.
     */
    MediaPlayer mistakeplayer, tickplayer, cardplayer, cardunplayer; // Sounds

    // Initializing
    ProgressBar timeBar, matchBar;
    /**
     * Points needed to pass, set in onCreate from the stage number.
     */
    float ScoreNumMax;
    /**
     * StageAd is read from preferences, increased by one and written back in goResults.
     */
    int StageNum, StageAd;
    /**
     * Built here but not started; countdownStart cancels it and puts a new, started CountDown in
     * its place.
     */
    CountDown counter = new CountDown(timeLeft, 1000);
    TextView secondsLeft;
    /**
     * Reused for each combination that setAnswers tests.
     */
    cardCheck checkAnswers;

    // Card pressed portion
    boolean card1Pressed = false, card2Pressed = false, card3Pressed = false, card4Pressed = false, card5Pressed = false, card6Pressed = false,
            card7Pressed = false, card8Pressed = false, card9Pressed = false;


    /**
     * setProgress(int, boolean) on ProgressBar exists only from API level 24, which is why this
     * method needs that level.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalFuncs globalFuncs = new GlobalFuncs();
        setContentView(R.layout.activity_stage_advanced);
        // Both text views for the home button and the two feedback icons take their glyphs from
        // bundled icon fonts.
        Typeface faSolid = Typeface.createFromAsset(getAssets(), "fonts/fa_solid.ttf");
        TextView homeBtn = findViewById(R.id.StageAdvanced_Btn_1);
        homeBtn.setTypeface(faSolid);

        // Mistake & tick icons
        Typeface faRegular = Typeface.createFromAsset(getAssets(),"fonts/fa_regular.ttf");
        TextView mistakeIcon = findViewById(R.id.StageAdvanced_Mistake);
        mistakeIcon.setTypeface(faRegular);
        TextView tickIcon = findViewById(R.id.StageAdvanced_Tick);
        tickIcon.setTypeface(faRegular);

        // Initializing progress bars
        secondsLeft = findViewById(R.id.StageAdvanced_SecondsCount);
        timeBar = findViewById(R.id.StageAdvanced_TimeBar);
        matchBar = findViewById(R.id.StageAdvanced_MatchesBar);
        TextView matchesCount = findViewById(R.id.StageAdvanced_MatchesCount);

        // Sounds
        mistakeplayer = MediaPlayer.create(this, R.raw.mistake);
        tickplayer = MediaPlayer.create(this, R.raw.check);
        cardplayer = MediaPlayer.create(this, R.raw.cardclick);
        cardunplayer = MediaPlayer.create(this, R.raw.cardunclick);

        // Navigation Toolbar Set
        globalFuncs.FullScreenCall(getWindow().getDecorView());

        // Retrieving Score Number Specifications
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("My Prefs", MODE_PRIVATE);
        // Basic
        StageNum = prefs.getInt("StageNum", 0);
        // Time Limit
        timeBar.setIndeterminate(false);
        timeBar.setProgress(20, true);
        // Matches
        matchBar.setIndeterminate(false);
        matchBar.setProgress(Math.round(ScoreNumMax), true);


        // Setting the progress bars
        if (60000 - ((StageNum - 49)*200) > 40000){
            timeLeft = 60000 - ((StageNum - 49)*200); // 200ms less per stage above 49
        }
        else {
            timeLeft = 40000;
        }
        // Example: StageNum 50 needs 2000 points, two correct triples; StageNum 59 needs 11000.
        ScoreNumMax = ((StageNum-49)*1000)+1000; // Every stage, +1 full match needed
        // The cast binds to timeLeft before the division, so 58000 ms gives a maximum of 58,
        // counted in seconds like the progress that onTick sets.
        timeBar.setMax((int)timeLeft/1000);
        matchesCount.setText(Math.round(ScoreNum) + "/" + Math.round(ScoreNumMax));
        // The clock starts before the first deal, so the time spent in beginGame already counts
        // against the player.
        countdownStart();
        beginGame();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

    }

    /**
     * Restoring state brings the system bars back, so full-screen mode is set again here.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        GlobalFuncs globalFuncs = new GlobalFuncs();
        // Hide Navigation Toolbar
        globalFuncs.FullScreenCall(getWindow().getDecorView());
    }

    /**
     * Deals a new board and works out its answers. Called once from onCreate and again from
     * nextBoard after a board is fully solved; it must run before any card click, since the
     * handlers use card1 to card9 and the chosen cards.
     */
    public void beginGame() {
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("My Prefs", MODE_PRIVATE);
        // The label shows the stored stage number, which goResults updates when a stage is passed.
        StageNum = prefs.getInt("StageNum", 0);
        hintTitleShown = false;
        TextView StageNumView = findViewById(R.id.StageAdvancedNum);
        StageNumView.setText("Stage\n"+String.valueOf(StageNum));

        // Cards portion
        cardBase = new ArrayList<>();
        cardAllCombinations = new ArrayList<>();
        cardCheckCombinations = new ArrayList<>();
        // The first card needs no duplicate check because cardBase is empty at this point.
        chosenCard1 = new cardCollection();
        card1 = findViewById(R.id.StageAdvanced_Card1);
        card1.setBackgroundResource(chosenCard1.getChosenSource());
        // The order of names in cardBase is the order of board positions 1 to 9, which
        // checkSelectedCard uses to show found triples.
        cardBase.add(chosenCard1.getName());

        // Checking Card 2's existence in my cardBase list
        chosenCard2 = new cardCollection();
        // checkCard2 to checkCard9 each draw again until the name is new, then bind the button and
        // record the name; they run in order so every card is compared with all cards before it.
        checkCard2();

        // Checking Card 3's existence in my cardBase list
        chosenCard3 = new cardCollection();
        checkCard3();

        // Checking Card 4's existence in my cardBase list
        chosenCard4 = new cardCollection();
        checkCard4();

        // Checking Card 5's existence in my cardBase list
        chosenCard5 = new cardCollection();
        checkCard5();

        // Checking Card 6's existence in my cardBase list
        chosenCard6 = new cardCollection();
        checkCard6();

        // Checking Card 7's existence in my cardBase list
        chosenCard7 = new cardCollection();
        checkCard7();

        // Checking Card 8's existence in my cardBase list
        chosenCard8 = new cardCollection();
        checkCard8();

        // Checking Card 9's existence in my cardBase list
        chosenCard9 = new cardCollection();
        checkCard9();

        // Enabling all cards to be clickable
        card1.setEnabled(true);
        card2.setEnabled(true);
        card3.setEnabled(true);
        card4.setEnabled(true);
        card5.setEnabled(true);
        card6.setEnabled(true);
        card7.setEnabled(true);
        card8.setEnabled(true);
        card9.setEnabled(true);


        // Adding all possible combinations of 3 numbers from the 9 selected cards into the cardAllCombinations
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

        // Set original cardAllCombinations size
        CACSize = cardAllCombinations.size();

        // Setting the plain images and clearing every pressed flag drops any selection left over
        // from the previous board.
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

        // Keeping only the valid combinations as answers
        setAnswers();
    }

    @Override
    public void onDestroy(){
        // Any failure while releasing a player is printed, and super.onDestroy still runs.
        try{
            mistakeplayer.release();
            tickplayer.release();
            cardplayer.release();
            cardunplayer.release();
        }
        catch (Exception e){
            e.printStackTrace();
        }
        super.onDestroy();   // Always call the superclass
    }

    @Override
    public void onPause(){
        Log.d("ActivityLifeCycle", "Activity is Pausing");
        super.onPause();   // Always call the superclass method first
    }

    /**
     * Cancelling here stops onFinish from calling goResults while the screen is hidden.
     */
    @Override
    protected void onStop(){
        Log.d("ActivityLifeCycle", "Activity is Stopping");
        try{
            counter.cancel();  // cancel timer
        }
        catch (Exception e){
            e.printStackTrace();
        }
        super.onStop();
    }

    @Override
    protected void onRestart() {
        Log.d("ActivityLifeCycle", "Activity is Restarting");
        // After a stop, the countdown is restarted with only 1 ms, so its onFinish soon calls
        // goResults and the stage ends with whatever StagePass holds.
        timeLeft=1;
        counter = new CountDown(timeLeft, 1000);
        counter.start();
        super.onRestart();
    }

    @Override
    public void onResume(){
        Log.d("ActivityLifeCycle", "Activity is Resuming");
        super.onResume();
    }

    // Home - bottom left menu button
    public void goHome(View view){
        Log.d("ActivityLifeCycle", "Going Home");
        // Leaving for the home screen does not finish this activity; the timer is cancelled so its
        // onFinish cannot later call goResults and open the Stage screen.
        Intent intent = new Intent(this, HomePage.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        try {
            counter.cancel();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    // Backpress animation handler
    @Override
    public void onBackPressed()
    {
        // Going back ends this screen, and the timer is cancelled so onFinish cannot fire
        // goResults afterwards.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        try{
            counter.cancel(); // cancel timer
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Toggles card 1. A second tap takes it back; a new pick fills the next selection slot, and
     * the third pick is checked at once. onCard2Click to onCard9Click follow the same steps for
     * their own card.
     */
    public void onCard1Click(View view) {
        if (card1Pressed){
            // The old player is stopped and released, and a new one is created so the sound plays
            // from the start; if the old player is already released the exception is printed and
            // play goes on.
            try{
                cardunplayer.stop();;
                cardunplayer.release();
            }
            catch (Exception e){
                e.printStackTrace();
            }
            cardunplayer = MediaPlayer.create(this, R.raw.cardunclick);
            cardunplayer.start();

            card1.setBackgroundResource(chosenCard1.getChosenSource());
            card1Pressed = false;
            // One fewer card is now selected, so the next pick takes the slot this count points
            // to.
            cardCount -= 1;
            // A card taken back frees its slot: the second pick moves up into the first.
            if (selectedCard1 == chosenCard1) selectedCard1 = selectedCard2;
        }
        else{
            try{
                cardplayer.stop();;
                cardplayer.release();
            }
            catch (Exception e){
                e.printStackTrace();
            }

            cardplayer = MediaPlayer.create(this, R.raw.cardclick);
            cardplayer.start();

            card1.setBackgroundResource(chosenCard1.getChosenPressedSource());
            card1Pressed = true;

            // The new count picks the slot. Example: after card 4 and card 7 are picked, a tap on
            // card 1 makes the count 3, fills selectedCard3 and runs the check.
            cardCount +=1;
            if (cardCount == 1){
                selectedCard1 = chosenCard1;
            }
            else if (cardCount == 2){
                selectedCard2 = chosenCard1;
            }
            else if (cardCount == 3){
                // The triple is checked first, and then every card is shown unpressed again,
                // whatever the result.
                selectedCard3 = chosenCard1;
                // checkSelectedCard sets cardCount back to 0 in both outcomes, so the next tap
                // starts a new triple.
                checkSelectedCard();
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

    /**
     * Draws card 2 again while its name is already in cardBase. The recursion ends only when
     * cardCollection returns an unused name, so it needs at least nine different names to draw
     * from.
     */
    public void checkCard2() {
        if (cardBase.contains(chosenCard2.getName())){
            chosenCard2 = new cardCollection();
            checkCard2();
        }
        else{
            // The button is looked up and drawn only once the card is accepted, so it never shows
            // a rejected draw.
            card2 = findViewById(R.id.StageAdvanced_Card2);
            card2.setBackgroundResource(chosenCard2.getChosenSource());
            cardBase.add(chosenCard2.getName());
        }
    }

    /**
     * Same as checkCard2, for the card in position 3.
     */
    public void checkCard3() {
        if (cardBase.contains(chosenCard3.getName())){
            chosenCard3 = new cardCollection();
            checkCard3();
        }
        else{
            card3 = findViewById(R.id.StageAdvanced_Card3);
            card3.setBackgroundResource(chosenCard3.getChosenSource());
            cardBase.add(chosenCard3.getName());
        }
    }

    /**
     * Same as checkCard2, for position 4; cardBase then holds four names.
     */
    public void checkCard4() {
        if (cardBase.contains(chosenCard4.getName())){
            chosenCard4 = new cardCollection();
            checkCard4();
        }
        else{
            card4 = findViewById(R.id.StageAdvanced_Card4);
            card4.setBackgroundResource(chosenCard4.getChosenSource());
            cardBase.add(chosenCard4.getName());
        }
    }

    /**
     * Same as checkCard2, for position 5.
     */
    public void checkCard5() {
        if (cardBase.contains(chosenCard5.getName())){
            chosenCard5 = new cardCollection();
            checkCard5();
        }
        else{
            card5 = findViewById(R.id.StageAdvanced_Card5);
            card5.setBackgroundResource(chosenCard5.getChosenSource());
            cardBase.add(chosenCard5.getName());
        }
    }

    /**
     * Same as checkCard2, for position 6.
     */
    public void checkCard6() {
        if (cardBase.contains(chosenCard6.getName())){
            chosenCard6 = new cardCollection();
            checkCard6();
        }
        else{
            card6 = findViewById(R.id.StageAdvanced_Card6);
            card6.setBackgroundResource(chosenCard6.getChosenSource());
            cardBase.add(chosenCard6.getName());
        }
    }

    /**
     * Same as checkCard2, for position 7.
     */
    public void checkCard7() {
        if (cardBase.contains(chosenCard7.getName())){
            chosenCard7 = new cardCollection();
            checkCard7();
        }
        else{
            card7 = findViewById(R.id.StageAdvanced_Card7);
            card7.setBackgroundResource(chosenCard7.getChosenSource());
            cardBase.add(chosenCard7.getName());
        }
    }

    /**
     * Same as checkCard2, for position 8.
     */
    public void checkCard8() {
        if (cardBase.contains(chosenCard8.getName())){
            chosenCard8 = new cardCollection();
            checkCard8();
        }
        else{
            card8 = findViewById(R.id.StageAdvanced_Card8);
            card8.setBackgroundResource(chosenCard8.getChosenSource());
            cardBase.add(chosenCard8.getName());
        }
    }

    /**
     * Same as checkCard2, for position 9; after it, cardBase holds all nine names in board order.
     */
    public void checkCard9() {
        if (cardBase.contains(chosenCard9.getName())){
            chosenCard9 = new cardCollection();
            checkCard9();
        }
        else{
            card9 = findViewById(R.id.StageAdvanced_Card9);
            card9.setBackgroundResource(chosenCard9.getChosenSource());
            cardBase.add(chosenCard9.getName());
        }
    }

    /**
     * Same toggle as onCard1Click, for card 2.
     */
    public void onCard2Click(View view) {
        if (card2Pressed){
            try{
                cardunplayer.stop();;
                cardunplayer.release();
            }
            catch (Exception e){
                e.printStackTrace();
            }
            cardunplayer = MediaPlayer.create(this, R.raw.cardunclick);
            cardunplayer.start();

            card2.setBackgroundResource(chosenCard2.getChosenSource());
            card2Pressed = false;
            cardCount -= 1;
            // If card 2 was the first pick, the second pick takes over slot 1.
            if (selectedCard1 == chosenCard2) selectedCard1 = selectedCard2;
        }
        else{
            try{
                cardplayer.stop();;
                cardplayer.release();
            }
            catch (Exception e){
                e.printStackTrace();
            }

            cardplayer = MediaPlayer.create(this, R.raw.cardclick);
            cardplayer.start();

            card2.setBackgroundResource(chosenCard2.getChosenPressedSource());
            card2Pressed = true;

            cardCount +=1;
            if (cardCount == 1){
                selectedCard1 = chosenCard2;
            }
            else if (cardCount == 2){
                selectedCard2 = chosenCard2;
            }
            else if (cardCount == 3){
                selectedCard3 = chosenCard2;
                checkSelectedCard();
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

    /**
     * Same toggle as onCard1Click, for card 3.
     */
    public void onCard3Click(View view) {
        if (card3Pressed){
            try{
                cardunplayer.stop();;
                cardunplayer.release();
            }
            catch (Exception e){
                e.printStackTrace();
            }
            cardunplayer = MediaPlayer.create(this, R.raw.cardunclick);
            cardunplayer.start();

            card3.setBackgroundResource(chosenCard3.getChosenSource());
            card3Pressed = false;
            cardCount -= 1;
            if (selectedCard1 == chosenCard3) selectedCard1 = selectedCard2;
        }
        else{
            try{
                cardplayer.stop();;
                cardplayer.release();
            }
            catch (Exception e){
                e.printStackTrace();
            }

            cardplayer = MediaPlayer.create(this, R.raw.cardclick);
            cardplayer.start();

            card3.setBackgroundResource(chosenCard3.getChosenPressedSource());
            card3Pressed = true;

            cardCount +=1;
            if (cardCount == 1){
                selectedCard1 = chosenCard3;
            }
            else if (cardCount == 2){
                selectedCard2 = chosenCard3;
            }
            else if (cardCount == 3){
                selectedCard3 = chosenCard3;
                checkSelectedCard();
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

    /**
     * Same toggle as onCard1Click, for card 4.
     */
    public void onCard4Click(View view) {
        if (card4Pressed){
            try{
                cardunplayer.stop();;
                cardunplayer.release();
            }
            catch (Exception e){
                e.printStackTrace();
            }
            cardunplayer = MediaPlayer.create(this, R.raw.cardunclick);
            cardunplayer.start();

            card4.setBackgroundResource(chosenCard4.getChosenSource());
            card4Pressed = false;
            cardCount -= 1;
            if (selectedCard1 == chosenCard4) selectedCard1 = selectedCard2;
        }
        else{
            try{
                cardplayer.stop();;
                cardplayer.release();
            }
            catch (Exception e){
                e.printStackTrace();
            }

            cardplayer = MediaPlayer.create(this, R.raw.cardclick);
            cardplayer.start();

            card4.setBackgroundResource(chosenCard4.getChosenPressedSource());
            card4Pressed = true;

            cardCount +=1;
            if (cardCount == 1){
                selectedCard1 = chosenCard4;
            }
            else if (cardCount == 2){
                selectedCard2 = chosenCard4;
            }
            else if (cardCount == 3){
                selectedCard3 = chosenCard4;
                checkSelectedCard();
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

    /**
     * Same toggle as onCard1Click, for card 5.
     */
    public void onCard5Click(View view) {
        if (card5Pressed){
            try{
                cardunplayer.stop();;
                cardunplayer.release();
            }
            catch (Exception e){
                e.printStackTrace();
            }
            cardunplayer = MediaPlayer.create(this, R.raw.cardunclick);
            cardunplayer.start();

            card5.setBackgroundResource(chosenCard5.getChosenSource());
            card5Pressed = false;
            cardCount -= 1;
            if (selectedCard1 == chosenCard5) selectedCard1 = selectedCard2;
        }
        else{
            try{
                cardplayer.stop();;
                cardplayer.release();
            }
            catch (Exception e){
                e.printStackTrace();
            }

            cardplayer = MediaPlayer.create(this, R.raw.cardclick);
            cardplayer.start();

            card5.setBackgroundResource(chosenCard5.getChosenPressedSource());
            card5Pressed = true;

            cardCount +=1;
            if (cardCount == 1){
                selectedCard1 = chosenCard5;
            }
            else if (cardCount == 2){
                selectedCard2 = chosenCard5;
            }
            else if (cardCount == 3){
                selectedCard3 = chosenCard5;
                checkSelectedCard();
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

    /**
     * Same toggle as onCard1Click, for card 6.
     */
    public void onCard6Click(View view) {
        if (card6Pressed){
            try{
                cardunplayer.stop();;
                cardunplayer.release();
            }
            catch (Exception e){
                e.printStackTrace();
            }
            cardunplayer = MediaPlayer.create(this, R.raw.cardunclick);
            cardunplayer.start();

            card6.setBackgroundResource(chosenCard6.getChosenSource());
            card6Pressed = false;
            cardCount -= 1;
            if (selectedCard1 == chosenCard6) selectedCard1 = selectedCard2;
        }
        else{
            try{
                cardplayer.stop();;
                cardplayer.release();
            }
            catch (Exception e){
                e.printStackTrace();
            }

            cardplayer = MediaPlayer.create(this, R.raw.cardclick);
            cardplayer.start();

            card6.setBackgroundResource(chosenCard6.getChosenPressedSource());
            card6Pressed = true;

            cardCount +=1;
            if (cardCount == 1){
                selectedCard1 = chosenCard6;
            }
            else if (cardCount == 2){
                selectedCard2 = chosenCard6;
            }
            else if (cardCount == 3){
                selectedCard3 = chosenCard6;
                checkSelectedCard();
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

    /**
     * Same toggle as onCard1Click, for card 7.
     */
    public void onCard7Click(View view) {
        if (card7Pressed){
            try{
                cardunplayer.stop();;
                cardunplayer.release();
            }
            catch (Exception e){
                e.printStackTrace();
            }
            cardunplayer = MediaPlayer.create(this, R.raw.cardunclick);
            cardunplayer.start();

            card7.setBackgroundResource(chosenCard7.getChosenSource());
            card7Pressed = false;
            cardCount -= 1;
            if (selectedCard1 == chosenCard7) selectedCard1 = selectedCard2;
        }
        else{
            try{
                cardplayer.stop();;
                cardplayer.release();
            }
            catch (Exception e){
                e.printStackTrace();
            }

            cardplayer = MediaPlayer.create(this, R.raw.cardclick);
            cardplayer.start();

            card7.setBackgroundResource(chosenCard7.getChosenPressedSource());
            card7Pressed = true;

            cardCount +=1;
            if (cardCount == 1){
                selectedCard1 = chosenCard7;
            }
            else if (cardCount == 2){
                selectedCard2 = chosenCard7;
            }
            else if (cardCount == 3){
                selectedCard3 = chosenCard7;
                checkSelectedCard();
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

    /**
     * Same toggle as onCard1Click, for card 8.
     */
    public void onCard8Click(View view) {
        if (card8Pressed){
            try{
                cardunplayer.stop();;
                cardunplayer.release();
            }
            catch (Exception e){
                e.printStackTrace();
            }
            cardunplayer = MediaPlayer.create(this, R.raw.cardunclick);
            cardunplayer.start();

            card8.setBackgroundResource(chosenCard8.getChosenSource());
            card8Pressed = false;
            cardCount -= 1;
            if (selectedCard1 == chosenCard8) selectedCard1 = selectedCard2;
        }
        else{
            try{
                cardplayer.stop();;
                cardplayer.release();
            }
            catch (Exception e){
                e.printStackTrace();
            }

            cardplayer = MediaPlayer.create(this, R.raw.cardclick);
            cardplayer.start();

            card8.setBackgroundResource(chosenCard8.getChosenPressedSource());
            card8Pressed = true;

            cardCount +=1;
            if (cardCount == 1){
                selectedCard1 = chosenCard8;
            }
            else if (cardCount == 2){
                selectedCard2 = chosenCard8;
            }
            else if (cardCount == 3){
                selectedCard3 = chosenCard8;
                checkSelectedCard();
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

    /**
     * Same toggle as onCard1Click, for card 9.
     */
    public void onCard9Click(View view) {
        if (card9Pressed){
            try{
                cardunplayer.stop();;
                cardunplayer.release();
            }
            catch (Exception e){
                e.printStackTrace();
            }
            cardunplayer = MediaPlayer.create(this, R.raw.cardunclick);
            cardunplayer.start();

            card9.setBackgroundResource(chosenCard9.getChosenSource());
            card9Pressed = false;
            cardCount -= 1;
            if (selectedCard1 == chosenCard9) selectedCard1 = selectedCard2;
        }
        else{
            try{
                cardplayer.stop();;
                cardplayer.release();
            }
            catch (Exception e){
                e.printStackTrace();
            }

            cardplayer = MediaPlayer.create(this, R.raw.cardclick);
            cardplayer.start();

            card9.setBackgroundResource(chosenCard9.getChosenPressedSource());
            card9Pressed = true;

            cardCount +=1;
            if (cardCount == 1){
                selectedCard1 = chosenCard9;
            }
            else if (cardCount == 2){
                selectedCard2 = chosenCard9;
            }
            else if (cardCount == 3){
                selectedCard3 = chosenCard9;
                checkSelectedCard();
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

    /**
     * Stores one triple in cardAllCombinations. The parameter names hide the ImageButton fields
     * card1 to card3 inside this method, so here they are the cardCollection values passed in.
     */
    public void addTocardAllCombi(cardCollection card1, cardCollection card2, cardCollection card3){
        // A new array is needed on every call because the list keeps the reference; filling one
        // shared array would leave all 84 entries as the same final triple.
        tempArray = new cardCollection[3]; // Declaring a temporary array
        tempArray[0] = card1;
        tempArray[1] = card2;
        tempArray[2] = card3;
        cardAllCombinations.add(tempArray); // Adding into the cardAllCombinations
    }

    /**
     * Filters cardAllCombinations down to the triples cardCheck accepts, then copies the survivors
     * into the check and hint lists and logs them.
     */
    public void setAnswers(){
        for(int i=0; i<CACSize; i++){
            cardCollection array[] = cardAllCombinations.get(i); // array[0], array[1], array[2] obtained
            checkAnswers = new cardCheck(array[0], array[1], array[2]); // Putting into check handler
            checkAnswers.checkAnswer(); // Action!
            if (checkAnswers.getAnswerStatus() == false){ // Remove the array from cardAllCombinations only when answerStatus is false
                // After a removal the following entries shift down by one, so i is moved back and
                // the list size is read again. Example: removing entry 5 moves entry 6 to index 5,
                // which the next pass then tests.
                cardAllCombinations.remove(i);
                i--; // Bring i back to remain at the same position for the next array
                CACSize = cardAllCombinations.size(); // Reset the CAC Size
            }
        }
        /* Answers are stored within the ArrayList structure - ArrayList > cardCollection[3 .. n] */
        for(int j=0; j<CACSize; j++){
            // The same array object goes into both lists; checkSelectedCard depends on this when
            // it removes a found answer from the hint list.
            cardCollection[] array = cardAllCombinations.get(j);
            cardCheckCombinations.add(array); // Adding them to cardCheckCombinations list
            cardHintCombinations.add(array); // and also cardHintCombinations
        }
        // The count of answers still to find on this board.
        CCCSize = cardCheckCombinations.size(); // Set the correct one
        // Logs the answer count and each answer's card names.
        Log.d("CheckOriginalSize", String.valueOf(CACSize));
        for(int k=0; k<CACSize; k++){
            cardCollection array[] = cardAllCombinations.get(k);
            Log.d("CheckOriginalCombi", array[0].getName() + ", " + array[1].getName() + ", " + array[2].getName() + ", ");
        }
    }

    /**
     * Judges the three picked cards against the answers still open. A match scores 1000, adds 5 s
     * and may pass the stage; a miss costs 800 points and 3 s. Called only from the click handlers
     * on the third pick.
     */
    public void checkSelectedCard() {
        // Obtain 2 sounds again
        try{
            // The sound players are rebuilt before every check so a sound from a quick earlier
            // check cannot cut this one short.
            mistakeplayer.stop();;
            mistakeplayer.release();
            tickplayer.stop();;
            tickplayer.release();
        }
        catch (Exception e){
            e.printStackTrace();
        }
        mistakeplayer = MediaPlayer.create(this, R.raw.mistake);
        tickplayer = MediaPlayer.create(this, R.raw.check);
        // Find AnswersSubtitle
        TextView textview2_content = findViewById(R.id.AnswersSubtitle);
        TextView MistakeIcon = findViewById(R.id.StageAdvanced_Mistake);
        TextView TickIcon = findViewById(R.id.StageAdvanced_Tick);

        // Collecting chosen cards together
        selectedArray[0] = selectedCard1; // Put all 3 selectedCards into one array
        selectedArray[1] = selectedCard2;
        selectedArray[2] = selectedCard3;
        // Arrays.sort on an object array uses natural ordering, so cardCollection must implement
        // Comparable or this throws.
        Arrays.sort(selectedArray); // Sorting the selectedArray
        // Stays 1 unless some open answer matches.
        int mistaken = 1;

        // Scans every open answer and does not stop at the first match.
        for (int i=0; i<CCCSize; i++){
            cardCollection combination[] = cardCheckCombinations.get(i); // Obtaining a list of possible matches from cardCheckCombinations
            // Sorts the stored answer array in place, so its order changes inside both lists.
            Arrays.sort(combination); // Sorting it
            // Arrays.equals compares the elements with equals, position by position, which works
            // here because both arrays are sorted the same way.
            if (Arrays.equals(combination, selectedArray)){ // IF selectedArray is EXACTLY ONE of the possible matches
                // Showing the player on the content like "0, 1, 2" after that but side by side
                sortArray = new int[3]; // Reinitializing sortArray to assign their new order from smallest to largest base position
                // indexOf is 0-based, so 1 is added. Example: picks at positions 7, 2 and 4 give
                // 7, 2, 4, sorted to 2, 4, 7 and shown as "2, 4, 7".
                sortArray[0] = cardBase.indexOf(selectedArray[0].getName()) + 1;
                sortArray[1] = cardBase.indexOf(selectedArray[1].getName()) + 1;
                sortArray[2] = cardBase.indexOf(selectedArray[2].getName()) + 1;
                Arrays.sort(sortArray);
                textview2_content.append(sortArray[0] + ", " + sortArray[1] + ", " + sortArray[2] + "    ");
                // Ends the selection so the next tap begins a new triple.
                cardCount = 0;
                // TickIcon begin
                TickIcon.setVisibility(View.VISIBLE);
                // The Timer runs its task on a background thread, and view changes must happen on
                // the UI thread, so the icon is hidden through runOnUiThread after 700 ms.
                Timer tickTimer = new Timer();
                tickTimer.schedule(new TimerTask(){
                    @Override
                    public void run(){
                        // Each timer runs one task, so it is cancelled there to end its thread.
                        tickTimer.cancel();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                TickIcon.setVisibility(View.INVISIBLE);
                            }
                        });
                    }
                }, 700);

                // Play the tick sound when they click it right
                try{
                    tickplayer.start();
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                // Removing them from the list
                cardCheckCombinations.remove(i); // Removing the combi array from the list
                CCCSize = cardCheckCombinations.size(); // Less one
                // The same array object was added to both cardCheckCombinations and
                // cardHintCombinations, so remove(combination) finds it by identity even after the
                // in-place sort above. A copy of the array would not be found here.
                cardHintCombinations.remove(combination); // This array is no longer a hint
                selectedArray = new cardCollection[3];
                Log.d("TimerCheck", "Time:" + String.valueOf(timeLeft));
                // Example: with 30000 ms left, a match restarts the clock at 35000 ms.
                timeLeft += 5000;
                // Example: at stage 50, with a target of 2000, the second match brings the score
                // to 2000 and passes the stage.
                ScoreNum += 1000.00;
                TextView matchesCount = findViewById(R.id.StageAdvanced_MatchesCount);
                matchesCount.setText(Math.round(ScoreNum) + "/" + Math.round(ScoreNumMax));
                // Check if they have succeeded!
                if (ScoreNum >= ScoreNumMax){ // AKA >= one full match value
                    // StageNum is raised before goResults, which stores it for the next stage.
                    StagePass = true;
                    StageNum +=1;
                    goResults();
                }
                else{
                    // The countdown cannot be changed while it runs, so the added 5 s takes effect
                    // by restarting from timeLeft.
                    countdownStart(); // Reset clock, then proceed this code, update matchBar
                }
                // The matches bar is set as a percentage: 1000 of 2000 points gives 50.
                matchBar.setProgress(Math.round((ScoreNum/ScoreNumMax)*100), true);
                mistaken = 0;
            }
        }
        // No open answer matched: the picks were wrong, or an already found triple was picked
        // again.
        if (mistaken == 1){ // AKA not found in possible matches
            // MistakeIcon begin
            MistakeIcon.setVisibility(View.VISIBLE);
            Timer mistakeTimer = new Timer();
            mistakeTimer.schedule(new TimerTask(){
                @Override
                public void run(){
                    mistakeTimer.cancel();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MistakeIcon.setVisibility(View.INVISIBLE);
                        }
                    });
                }
            }, 700);
            // A fresh array is used for the next triple.
            selectedArray = new cardCollection[3];
            // Penalized!
            cardCount = 0;
            // Example: 20000 ms left becomes 17000 ms when the clock restarts.
            timeLeft -= 3000;
            countdownStart();
            // Minus matches' score
            if (ScoreNum - 800 <= 0){
                // Example: a score of 500 drops to 0 rather than -300, while 1800 drops to 1000.
                ScoreNum = 0;
            }
            else{
                ScoreNum -= 800;
            }
            TextView matchesCount = findViewById(R.id.StageAdvanced_MatchesCount);
            matchesCount.setText(Math.round(ScoreNum) + "/" + Math.round(ScoreNumMax));
            // Play the mistake sound when they click it wrong
            try{
                mistakeplayer.start();
            }
            catch (Exception e){
                e.printStackTrace();
            }
            if (ScoreNum <= 0){
                ScoreNum = 0;
            }
            matchBar.setProgress(Math.round((ScoreNum/ScoreNumMax)*100), true);
        }
    }

    /**
     * Handler for asking for a new board. With all answers found it adds 10 s and 3000 points,
     * then passes the stage or deals again; with answers left it costs 5 s and 1200 points and
     * keeps the same board.
     */
    public void nextBoard(View view) {
        try{
            // The players are rebuilt here for the same reason as in checkSelectedCard.
            mistakeplayer.stop();;
            mistakeplayer.release();
            tickplayer.stop();;
            tickplayer.release();
        }
        catch (Exception e){
            e.printStackTrace();
        }
        mistakeplayer = MediaPlayer.create(this, R.raw.mistake);
        tickplayer = MediaPlayer.create(this, R.raw.check);

        TextView matchesCount = findViewById(R.id.StageAdvanced_MatchesCount);

        // If there is no more possible combinations...
        TextView AnswersTitle = findViewById(R.id.AnswersTitle);
        TextView AnswersSubtitle = findViewById(R.id.AnswersSubtitle);
        TextView MistakeIcon = findViewById(R.id.StageAdvanced_Mistake);
        // Size 0 means every answer on this board has been found.
        if (cardCheckCombinations.size() == 0){
            AnswersSubtitle.setText("");
            cardCount = 0;
            // Example: 12000 ms left becomes 22000 ms.
            timeLeft += 10000;
            countdownStart();
            // Play same tick sound when they click it right
            try{
                tickplayer.start();
            }
            catch (Exception e){
                e.printStackTrace();
            }
            // Example: with a target of 11000, a score of 8000 reaches 11000 and passes the stage.
            ScoreNum += 3000;
            matchBar.setProgress(Math.round((ScoreNum/ScoreNumMax)*100), true);
            matchesCount.setText(Math.round(ScoreNum) + "/" + Math.round(ScoreNumMax));
            // Check if they have succeeded
            if (ScoreNum >= ScoreNumMax){ // AKA >= one full match value
                StagePass = true;
                StageNum +=1;
                goResults();
            }
            else{
                countdownStart(); // Reset clock, then proceed this code
                // A new deal on the same stage; the score and the remaining time carry over.
                beginGame();
            }
        }
        else{
            // "Next Board" pressed while matches still remain
            card1.setBackgroundResource(chosenCard1.getChosenSource());
            // The board stays the same, so only the selection is cleared.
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

            // MistakeIcon begin
            MistakeIcon.setVisibility(View.VISIBLE);
            Timer mistakeTimer = new Timer();
            mistakeTimer.schedule(new TimerTask(){
                @Override
                public void run(){
                    mistakeTimer.cancel();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MistakeIcon.setVisibility(View.INVISIBLE);
                        }
                    });
                }
            }, 700);
            selectedArray = new cardCollection[3];
            // Play the mistake sound when they click it wrong
            try{
                mistakeplayer.start();
            }
            catch (Exception e){
                e.printStackTrace();
            }
            // Penalized!
            cardCount = 0;
            hintTitleShown = false;
            // Example: 20000 ms left becomes 15000 ms when countdownStart runs below.
            timeLeft -= 5000;
            // Example: 1000 points drop to 0 and 3000 points drop to 1800.
            if (ScoreNum - 1200 <= 0){
                ScoreNum = 0;
            }
            else{
                ScoreNum -= 1200;
            }
            matchBar.setProgress(Math.round((ScoreNum/ScoreNumMax)*100), true);
            matchesCount.setText(Math.round(ScoreNum) + "/" + Math.round(ScoreNumMax));
            countdownStart();
        }
    }

    /**
     * Restarts the clock from timeLeft. CountDownTimer has no way to change its remaining time, so
     * the old one is cancelled and replaced, which also stops it from calling onFinish.
     */
    public void countdownStart(){
        try{
            counter.cancel();
        }
        catch (Exception e){
            e.printStackTrace();
        }
        counter = new CountDown(timeLeft, 1000);
        counter.start();
    }

    /**
     * An inner class, not a static one, so its callbacks can update the activity's views and
     * timeLeft.
     */
    public class CountDown extends CountDownTimer {
        public CountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction: 41999 ms left shows as 41.
            secondsLeft.setText("" + millisUntilFinished/1000);
            // Keeps timeLeft in step with the running countdown, so countdownStart can restart
            // from the remaining time plus or minus a bonus. Example: 20 s after a start at 60000
            // it holds 40000, and a correct match then restarts the clock at 45000.
            timeLeft = millisUntilFinished;
            // The two-argument setProgress exists only from API level 24, so older devices skip
            // the bar update.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                timeBar.setProgress((int)timeLeft/1000, true);
            }
        }

        @Override
        public void onFinish() {
            // Time ran out: goResults runs with StagePass still false unless a pass was already
            // recorded.
            goResults();
        }
    }

    /**
     * Ends the stage. It stops the clock, saves StagePass and StageNum, raises the StageAd count,
     * opens the Stage screen and closes this one.
     */
    public void goResults(){
        try{
            counter.cancel(); // cancel timer
        }
        catch (Exception e){
            e.printStackTrace();
        }
        Intent intent = new Intent(this, Stage.class);
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("My Prefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Recording the stage result
        editor.putBoolean("StagePass", StagePass);
        // StageNum is one higher only if the stage was passed, so the next beginGame shows the
        // next stage.
        editor.putInt("StageNum", StageNum);
        // Incrementing the StageAd counter
        StageAd = prefs.getInt("StageAd", 0);
        StageAd += 1;
        editor.putInt("StageAd", StageAd);
        // apply writes in the background, so the Stage screen can start without waiting for the
        // disk.
        editor.apply();

        startActivity(intent);
        // A pass slides forward to the right, and a timeout slides back the other way.
        if (StagePass == true){
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        }
        else{
            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        }
        // The stage is over: closing its screen keeps a later return from saving and showing it
        // again.
        finish();
    }
}
