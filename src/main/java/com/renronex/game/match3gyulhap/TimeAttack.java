/*
 * Runs a timed match game on a board of nine cards. Each board draws nine cards with distinct
 * names, lists all 84 three-card triples, and keeps the triples that cardCheck accepts as the
 * board's answers. Taps on the nine buttons collect picks, and the third pick is checked against
 * the answers still left; a correct pick adds time and score and removes that answer, and a wrong
 * pick takes both away. One CountDown drives the clock, and every bonus or penalty cancels it and
 * starts a new one from timeLeft, which onTick keeps current. When time runs out, the run's totals
 * go to the results screen, after an interstitial ad if one has loaded.
 */
package com.renronex.game.match3gyulhap;

import android.content.Intent;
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

public class TimeAttack extends AppCompatActivity {
    /**
     * Names of the cards on the current board, in slot order, so an index plus one is a slot
     * number. checkCard2 to checkCard9 use it to reject repeated names, and checkSelectedCard uses
     * it to report the positions of a found match.
     */
    ArrayList<String> cardBase = new ArrayList<String>();
    /**
     * Every three-card triple of the board as beginGame lists them; setAnswers then removes, in
     * place, every triple that cardCheck rejects.
     */
    ArrayList<cardCollection[]> cardAllCombinations = new ArrayList<cardCollection[]>();
    /**
     * Answers not yet found on this board. checkSelectedCard removes one entry per correct pick,
     * and nextBoard treats an empty list as a cleared board.
     */
    ArrayList<cardCollection[]> cardCheckCombinations = new ArrayList<cardCollection[]>();
    /**
     * Holds the same array objects as cardCheckCombinations, which is what lets checkSelectedCard
     * remove an entry by passing that same reference.
     */
    ArrayList<cardCollection[]> cardHintCombinations = new ArrayList<cardCollection[]>();

    /**
     * Scratch slot that addTocardAllCombi replaces with a new array on every call.
     */
    cardCollection tempArray[] = new cardCollection[3];
    /**
     * The three current picks, sorted before they are compared. A new array is put in place after
     * every check so no pick carries over.
     */
    cardCollection[] selectedArray = new cardCollection[3];
    /**
     * Slot numbers, starting at 1, of a found match, sorted before they are shown.
     */
    int[] sortArray = new int[3];
    /**
     * cardCount is the number of cards pressed right now, from 0 to 3, and picks the selection
     * slot for each new pick. CACSize and CCCSize cache list sizes as loop bounds. RoundNum,
     * MatchNum and MistakesNum go to the results screen with ScoreNum. The ints without an
     * initializer start at 0 by Java's defaults.
     */
    int cardCount, CACSize, CCCSize, ScoreNum, RoundNum, MatchNum = 0, MistakesNum = 0;
    cardCheck checkAnswers;
    /**
     * card2 to card9 are looked up inside checkCard2 to checkCard9, so they are bound only once
     * beginGame has run; card1 is bound in beginGame itself.
     */
    ImageButton card1,card2,card3,card4,card5,card6,card7,card8,card9;
    /**
     * The card objects shown in slots 1 to 9. The pressed flags below track which of them are
     * picked.
     */
    cardCollection chosenCard1, chosenCard2, chosenCard3, chosenCard4, chosenCard5, chosenCard6, chosenCard7, chosenCard8, chosenCard9;
    /**
     * The picks in the order they were made; checkSelectedCard copies them into selectedArray.
     */
    cardCollection selectedCard1, selectedCard2, selectedCard3;
    ProgressBar timeBar;
    Intent intent;
    TextView secondsLeft;

    /**
     * Remaining time in milliseconds, starting at 60 seconds. onTick overwrites it on every tick,
     * and bonuses and penalties change it just before countdownStart.
     */
    long timeLeft = 60000;
    boolean hintTitleShown = false;
    /**
     * Apart from bgplayer, each player is stopped, released and created again before it plays, so
     * every sound starts from its beginning.
     */
    MediaPlayer bgplayer, mistakeplayer, tickplayer, cardplayer, cardunplayer;
    /**
     * Built when the activity is built, with the first 60000 ms, but never started. countdownStart
     * cancels it and puts a new timer in its place, which onCreate does before the first board.
     */
    CountDown counter = new CountDown(timeLeft, 1000);
    /**
     * A tap on a card either picks it or takes it back, according to its flag. Every reset in this
     * class sets all nine flags back to false.
     */
    boolean card1Pressed = false;
    boolean card2Pressed = false;
    boolean card3Pressed = false;
    boolean card4Pressed = false;
    boolean card5Pressed = false;
    boolean card6Pressed = false;
    boolean card7Pressed = false;
    boolean card8Pressed = false;
    boolean card9Pressed = false;

    //Ads
    private InterstitialAd mInterstitialAd;

    /**
     * Sets the layout, the icon fonts, the sounds and the ad request, then starts the clock and
     * deals the first board. The API level it requires matches the two-argument setProgress call
     * below, which exists from API 24.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Change the bar and navbar
        GlobalFuncs globalFuncs = new GlobalFuncs();
        // The layout has to be set before any findViewById call below, or those lookups find no
        // views.
        setContentView(R.layout.activity_time_attack);

        //Set up icon fonts
        Typeface faSolid = Typeface.createFromAsset(getAssets(), "fonts/fa_solid.ttf");
        // Typefaces read from the app's assets are put on the home button and on the two feedback
        // icons, so the text in those views draws as icon glyphs.
        TextView homeBtn = findViewById(R.id.TimeAttack_Btn_1);
        homeBtn.setTypeface(faSolid);

        Typeface faRegular = Typeface.createFromAsset(getAssets(), "fonts/fa_regular.ttf");
        TextView mistakeIcon = findViewById(R.id.TimeAttack_Mistake);
        mistakeIcon.setTypeface(faRegular);
        TextView tickIcon = findViewById(R.id.TimeAttack_Tick);
        tickIcon.setTypeface(faRegular);

        // The seconds label and the time bar are kept as fields because CountDown.onTick updates
        // both on every tick.
        secondsLeft = findViewById(R.id.TimeAttack_SecondsCount);
        timeBar = findViewById(R.id.TimeAttack_TimeBar);
        // Built once here and reused by goResults, which adds the four totals as extras before it
        // starts the results screen.
        intent = new Intent(this, TimeAttackResults.class);
        // All five players are created up front. bgplayer loops for as long as this screen is
        // shown, and onStop, onRestart, onDestroy and onAdOpened manage it.
        bgplayer = MediaPlayer.create(this, R.raw.timeattackbg);
        mistakeplayer = MediaPlayer.create(this, R.raw.mistake);
        tickplayer = MediaPlayer.create(this, R.raw.check);
        cardplayer = MediaPlayer.create(this, R.raw.cardclick);
        cardunplayer = MediaPlayer.create(this, R.raw.cardunclick);
        // MediaPlayer.create returns null when the resource cannot be prepared, so the calls on
        // the player are wrapped and a failure is only logged.
        try{
            bgplayer.setLooping(true);
            bgplayer.start();
        }catch(Exception e){
            e.printStackTrace();
        }

        globalFuncs.FullScreenCall(getWindow().getDecorView());
        timeBar.setIndeterminate(false);
        // The bar starts at 20. From the first tick on it shows the whole seconds left.
        timeBar.setProgress(20,true);

        //ADS__________________________________________________________________________________________
        mInterstitialAd = new InterstitialAd(this);
        // The interstitial is set up with this unit id before its first load.
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // Loading starts at once so that goResults, which shows the ad only when isLoaded() is
        // true, may find it ready when the run ends.
        mInterstitialAd.loadAd(adRequest);
        //_______________________________________________________________________________________________



        //beginGame
        countdownStart();
        // countdownStart runs first, so the clock is already running when the first board appears.
        beginGame();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // After the state is restored, the full-screen call is made again, as onCreate does.
        super.onRestoreInstanceState(savedInstanceState);
        GlobalFuncs globalFuncs = new GlobalFuncs();
        globalFuncs.FullScreenCall(getWindow().getDecorView());
    }

    /**
     * Deals a new board. It resets the per-board lists, draws nine cards with distinct names into
     * slots 1 to 9, enables the buttons, lists all 84 triples, clears the pressed state and calls
     * setAnswers. It does not touch the clock, the score or cardCount; nextBoard sets those before
     * it calls here. RoundNum counts the boards dealt, so the first call makes it 1.
     */
    public void beginGame() {
        hintTitleShown = false;
        TextView scoreTitle = findViewById(R.id.RoundTitle);
        // The score shown here already includes any bonus that nextBoard added before calling.
        scoreTitle.setText("Score\n" +ScoreNum);
        RoundNum++;
        // Fresh lists take the place of the old ones, so no name or triple from the last board is
        // left.
        cardBase = new ArrayList<String>();
        cardAllCombinations = new ArrayList<cardCollection[]>();
        cardCheckCombinations = new ArrayList<cardCollection[]>();

        //generate cards
        chosenCard1 = new cardCollection();
        // Card 1 needs no duplicate check because cardBase is still empty. Cards 2 to 9 go through
        // their checkCard method, which redraws on a repeat and binds the button.
        card1 = findViewById(R.id.TimeAttack_Card1);
        card1.setBackgroundResource(chosenCard1.getChosenSource());
        cardBase.add(chosenCard1.getName());

        chosenCard2 = new cardCollection();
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
        // The buttons are enabled only after checkCard2 to checkCard9 have bound them; on the
        // first board card2 to card9 are null until then.
        card1.setEnabled(true);
        card2.setEnabled(true);
        card3.setEnabled(true);
        card4.setEnabled(true);
        card5.setEnabled(true);
        card6.setEnabled(true);
        card7.setEnabled(true);
        card8.setEnabled(true);
        card9.setEnabled(true);


        //Counts up and takes all combinations of cards, looking for answers
        addTocardAllCombi(chosenCard1,chosenCard2,chosenCard3);
        addTocardAllCombi(chosenCard1,chosenCard2,chosenCard4);
        addTocardAllCombi(chosenCard1,chosenCard2,chosenCard5);
        addTocardAllCombi(chosenCard1,chosenCard2,chosenCard6);
        addTocardAllCombi(chosenCard1,chosenCard2,chosenCard7);
        addTocardAllCombi(chosenCard1,chosenCard2,chosenCard8);
        addTocardAllCombi(chosenCard1,chosenCard2,chosenCard9);
        addTocardAllCombi(chosenCard1,chosenCard3,chosenCard4);
        addTocardAllCombi(chosenCard1,chosenCard3,chosenCard5);
        addTocardAllCombi(chosenCard1,chosenCard3,chosenCard6);
        addTocardAllCombi(chosenCard1,chosenCard3,chosenCard7);
        addTocardAllCombi(chosenCard1,chosenCard3,chosenCard8);
        addTocardAllCombi(chosenCard1,chosenCard3,chosenCard9);
        addTocardAllCombi(chosenCard1,chosenCard4,chosenCard5);
        addTocardAllCombi(chosenCard1,chosenCard4,chosenCard6);
        addTocardAllCombi(chosenCard1,chosenCard4,chosenCard7);
        addTocardAllCombi(chosenCard1,chosenCard4,chosenCard8);
        addTocardAllCombi(chosenCard1,chosenCard4,chosenCard9);
        addTocardAllCombi(chosenCard1,chosenCard5,chosenCard6);
        addTocardAllCombi(chosenCard1,chosenCard5,chosenCard7);
        addTocardAllCombi(chosenCard1,chosenCard5,chosenCard8);
        addTocardAllCombi(chosenCard1,chosenCard5,chosenCard9);
        addTocardAllCombi(chosenCard1,chosenCard6,chosenCard7);
        addTocardAllCombi(chosenCard1,chosenCard6,chosenCard8);
        addTocardAllCombi(chosenCard1,chosenCard6,chosenCard9);
        addTocardAllCombi(chosenCard1,chosenCard7,chosenCard8);
        addTocardAllCombi(chosenCard1,chosenCard7,chosenCard9);
        addTocardAllCombi(chosenCard1,chosenCard8,chosenCard9);

        addTocardAllCombi(chosenCard2,chosenCard3,chosenCard4);
        addTocardAllCombi(chosenCard2,chosenCard3,chosenCard5);
        addTocardAllCombi(chosenCard2,chosenCard3,chosenCard6);
        addTocardAllCombi(chosenCard2,chosenCard3,chosenCard7);
        addTocardAllCombi(chosenCard2,chosenCard3,chosenCard8);
        addTocardAllCombi(chosenCard2,chosenCard3,chosenCard9);
        addTocardAllCombi(chosenCard2,chosenCard4,chosenCard5);
        addTocardAllCombi(chosenCard2,chosenCard4,chosenCard6);
        addTocardAllCombi(chosenCard2,chosenCard4,chosenCard7);
        addTocardAllCombi(chosenCard2,chosenCard4,chosenCard8);
        addTocardAllCombi(chosenCard2,chosenCard4,chosenCard9);
        addTocardAllCombi(chosenCard2,chosenCard5,chosenCard6);
        addTocardAllCombi(chosenCard2,chosenCard5,chosenCard7);
        addTocardAllCombi(chosenCard2,chosenCard5,chosenCard8);
        addTocardAllCombi(chosenCard2,chosenCard5,chosenCard9);
        addTocardAllCombi(chosenCard2,chosenCard6,chosenCard7);
        addTocardAllCombi(chosenCard2,chosenCard6,chosenCard8);
        addTocardAllCombi(chosenCard2,chosenCard6,chosenCard9);
        addTocardAllCombi(chosenCard2,chosenCard7,chosenCard8);
        addTocardAllCombi(chosenCard2,chosenCard7,chosenCard9);
        addTocardAllCombi(chosenCard2,chosenCard8,chosenCard9);

        addTocardAllCombi(chosenCard3,chosenCard4,chosenCard5);
        addTocardAllCombi(chosenCard3,chosenCard4,chosenCard6);
        addTocardAllCombi(chosenCard3,chosenCard4,chosenCard7);
        addTocardAllCombi(chosenCard3,chosenCard4,chosenCard8);
        addTocardAllCombi(chosenCard3,chosenCard4,chosenCard9);
        addTocardAllCombi(chosenCard3,chosenCard5,chosenCard6);
        addTocardAllCombi(chosenCard3,chosenCard5,chosenCard7);
        addTocardAllCombi(chosenCard3,chosenCard5,chosenCard8);
        addTocardAllCombi(chosenCard3,chosenCard5,chosenCard9);
        addTocardAllCombi(chosenCard3,chosenCard6,chosenCard7);
        addTocardAllCombi(chosenCard3,chosenCard6,chosenCard8);
        addTocardAllCombi(chosenCard3,chosenCard6,chosenCard9);
        addTocardAllCombi(chosenCard3,chosenCard7,chosenCard8);
        addTocardAllCombi(chosenCard3,chosenCard7,chosenCard9);
        addTocardAllCombi(chosenCard3,chosenCard8,chosenCard9);

        addTocardAllCombi(chosenCard4,chosenCard5,chosenCard6);
        addTocardAllCombi(chosenCard4,chosenCard5,chosenCard7);
        addTocardAllCombi(chosenCard4,chosenCard5,chosenCard8);
        addTocardAllCombi(chosenCard4,chosenCard5,chosenCard9);
        addTocardAllCombi(chosenCard4,chosenCard6,chosenCard7);
        addTocardAllCombi(chosenCard4,chosenCard6,chosenCard8);
        addTocardAllCombi(chosenCard4,chosenCard6,chosenCard9);
        addTocardAllCombi(chosenCard4,chosenCard7,chosenCard8);
        addTocardAllCombi(chosenCard4,chosenCard7,chosenCard9);
        addTocardAllCombi(chosenCard4,chosenCard8,chosenCard9);

        addTocardAllCombi(chosenCard5,chosenCard6,chosenCard7);
        addTocardAllCombi(chosenCard5,chosenCard6,chosenCard8);
        addTocardAllCombi(chosenCard5,chosenCard6,chosenCard9);
        addTocardAllCombi(chosenCard5,chosenCard7,chosenCard8);
        addTocardAllCombi(chosenCard5,chosenCard7,chosenCard9);
        addTocardAllCombi(chosenCard5,chosenCard8,chosenCard9);

        addTocardAllCombi(chosenCard6,chosenCard7,chosenCard8);
        addTocardAllCombi(chosenCard6,chosenCard7,chosenCard9);
        addTocardAllCombi(chosenCard6,chosenCard8,chosenCard9);

        addTocardAllCombi(chosenCard7,chosenCard8,chosenCard9);
        // CACSize is 84 here. setAnswers lowers it as it removes the rejected triples.
        CACSize = cardAllCombinations.size();
        //End of Counts up and takes all combinations of cards, looking for answers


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

        //Now that we have a full set of all combinations for the 9 cards, calculate which of them are matches
        setAnswers();
    }

    /**
     * Frees the media players when the activity is destroyed. bgplayer may already have been
     * released by onStop or onAdOpened; any exception this raises is caught and logged, and
     * destruction goes on.
     */
    @Override
    public void onDestroy(){
        try{
            bgplayer.stop();
            bgplayer.release();
        }catch(Exception e){
            e.printStackTrace();
        }
        try{
            // cardplayer and cardunplayer are made on the first pick, so before one this stops at
            // a null.
            mistakeplayer.release();
            tickplayer.release();
            cardplayer.release();
            cardunplayer.release();
        }catch(Exception e){
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void onStop(){
        // Leaving the screen stops and frees the music.
        try{
            bgplayer.stop();
            bgplayer.release();
        }catch(Exception e){
            e.printStackTrace();
        }

        // Cancelling the clock keeps its onFinish from calling goResults while the screen is not
        // shown; timeLeft keeps the value from the last tick.
        try{
            counter.cancel();
        }catch(Exception e){
            e.printStackTrace();
        }
        super.onStop();
    }

    @Override
    protected void onRestart(){
        // The music player was released in onStop, so a new one is created for the return.
        bgplayer = MediaPlayer.create(this, R.raw.timeattackbg);
        try{
            bgplayer.setLooping(true);
            bgplayer.start();
        }catch(Exception e){
            e.printStackTrace();
        }
        try{
            // Coming back after the screen was stopped ends the run: onFinish is called directly
            // and runs goResults. If that throws, the catch calls goResults once more.
            counter.onFinish();
        }catch(Exception e){
            goResults();
        }
        super.onRestart();
    }

    /**
     * Opens the home screen with a slide animation. The clock is cancelled so its onFinish cannot
     * go to results later; this activity is not finished here.
     */
    public void goHome(View view){
        Intent intent = new Intent(this, HomePage.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        try{
            counter.cancel();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed(){
        // The default back handling closes the screen. The reverse slide then plays, and the clock
        // is cancelled so no onFinish follows.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        try{
            counter.cancel();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Toggles card 1; onCard2Click to onCard9Click do the same for their own slots. A pick raises
     * cardCount and stores the card in the selection slot that the new count names, and the third
     * pick runs checkSelectedCard and then unpresses all nine cards. Taking a card back lowers the
     * count. Example: pick 4, pick 7, take back 4, and the count drops to 1 while selectedCard1
     * becomes card 7; a next pick of 2 raises the count to 2 and becomes selectedCard2.
     */
    public void onCard1Click(View view){
        if(card1Pressed==true){
            //unpressed card
            try{
                // The last take-back sound is stopped and freed before a new player is made, so
                // every tap plays from the start and the old player's resources are let go.
                cardunplayer.stop();
                cardunplayer.release();
            }catch(Exception e){
                e.printStackTrace();
            }
            cardunplayer = MediaPlayer.create(this, R.raw.cardunclick);
            cardunplayer.start();

            card1.setBackgroundResource(chosenCard1.getChosenSource());
            card1Pressed = false;
            cardCount--;
            // A card taken back frees its slot: the second pick moves up into the first.
            if (selectedCard1 == chosenCard1) selectedCard1 = selectedCard2;

        }else{
            //pressed card
            try{
                // The same stop, release and create cycle as the take-back sound, using the pick
                // sound.
                cardplayer.stop();
                cardplayer.release();
            }catch(Exception e){
                e.printStackTrace();
            }
            cardplayer = MediaPlayer.create(this, R.raw.cardclick);
            cardplayer.start();

            // The pressed image marks the card as picked until the next reset.
            card1.setBackgroundResource(chosenCard1.getChosenPressedSource());
            card1Pressed = true;
            cardCount++;
            // The count after the increment picks the slot: 1 and 2 only store the card, and 3
            // completes the triple and checks it.
            if(cardCount==1){
                selectedCard1 = chosenCard1;
            }else if(cardCount==2){
                selectedCard2 = chosenCard1;
            }else if(cardCount==3){
                selectedCard3 = chosenCard1;
                // checkSelectedCard sets cardCount back to 0 whatever the outcome. The visual
                // reset below then clears all nine cards, whichever of them were picked.
                checkSelectedCard();

                //unpress all cards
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

    //Re-roll each card until it is not already on the board

    public void checkCard2(){
        // Each redraw is a recursive call, so the depth is the number of redraws before a name not
        // yet on the board comes up. The button is bound and the name added only for the accepted
        // card, which leaves cardBase with one name per slot in the order 1 to 9.
        if(cardBase.contains(chosenCard2.getName())){
            //cardBase contains it
            chosenCard2 = new cardCollection();
            checkCard2();
        }else{
            //cardBase doesn't have it
            card2 = findViewById(R.id.TimeAttack_Card2);
            card2.setBackgroundResource(chosenCard2.getChosenSource());
            cardBase.add(chosenCard2.getName());
        }
    }

    public void checkCard3(){
        // Same check as checkCard2 for slot 3. By now cardBase holds two names, and a draw that
        // matches either of them is redrawn.
        if(cardBase.contains(chosenCard3.getName())){
            //cardBase contains it
            chosenCard3 = new cardCollection();
            checkCard3();
        }else{
            //cardBase doesn't have it
            card3 = findViewById(R.id.TimeAttack_Card3);
            card3.setBackgroundResource(chosenCard3.getChosenSource());
            cardBase.add(chosenCard3.getName());
        }
    }

    public void checkCard4(){
        // Same check for slot 4, against the three names already placed.
        if(cardBase.contains(chosenCard4.getName())){
            //cardBase contains it
            chosenCard4 = new cardCollection();
            checkCard4();
        }else{
            //cardBase doesn't have it
            card4 = findViewById(R.id.TimeAttack_Card4);
            card4.setBackgroundResource(chosenCard4.getChosenSource());
            cardBase.add(chosenCard4.getName());
        }
    }

    public void checkCard5(){
        // Same check for slot 5, against the four names already placed.
        if(cardBase.contains(chosenCard5.getName())){
            //cardBase contains it
            chosenCard5 = new cardCollection();
            checkCard5();
        }else{
            //cardBase doesn't have it
            card5 = findViewById(R.id.TimeAttack_Card5);
            card5.setBackgroundResource(chosenCard5.getChosenSource());
            cardBase.add(chosenCard5.getName());
        }
    }

    public void checkCard6(){
        // Same check for slot 6, against the five names already placed.
        if(cardBase.contains(chosenCard6.getName())){
            //cardBase contains it
            chosenCard6 = new cardCollection();
            checkCard6();
        }else{
            //cardBase doesn't have it
            card6 = findViewById(R.id.TimeAttack_Card6);
            card6.setBackgroundResource(chosenCard6.getChosenSource());
            cardBase.add(chosenCard6.getName());
        }
    }

    public void checkCard7(){
        // Same check for slot 7, against the six names already placed.
        if(cardBase.contains(chosenCard7.getName())){
            //cardBase contains it
            chosenCard7 = new cardCollection();
            checkCard7();
        }else{
            //cardBase doesn't have it
            card7 = findViewById(R.id.TimeAttack_Card7);
            card7.setBackgroundResource(chosenCard7.getChosenSource());
            cardBase.add(chosenCard7.getName());
        }
    }

    public void checkCard8(){
        // Same check for slot 8, against the seven names already placed.
        if(cardBase.contains(chosenCard8.getName())){
            //cardBase contains it
            chosenCard8 = new cardCollection();
            checkCard8();
        }else{
            //cardBase doesn't have it
            card8 = findViewById(R.id.TimeAttack_Card8);
            card8.setBackgroundResource(chosenCard8.getChosenSource());
            cardBase.add(chosenCard8.getName());
        }
    }

    public void checkCard9(){
        // Same check for slot 9. Once it is placed, cardBase holds nine distinct names, which the
        // position lookup in checkSelectedCard relies on.
        if(cardBase.contains(chosenCard9.getName())){
            //cardBase contains it
            chosenCard9 = new cardCollection();
            checkCard9();
        }else{
            //cardBase doesn't have it
            card9 = findViewById(R.id.TimeAttack_Card9);
            card9.setBackgroundResource(chosenCard9.getChosenSource());
            cardBase.add(chosenCard9.getName());
        }
    }

    /**
     * The same toggle as onCard1Click, for slot 2.
     */
    public void onCard2Click(View view){
        if(card2Pressed==true){
            //unpressed card
            try{
                cardunplayer.stop();
                cardunplayer.release();
            }catch(Exception e){
                e.printStackTrace();
            }
            cardunplayer = MediaPlayer.create(this, R.raw.cardunclick);
            cardunplayer.start();

            card2.setBackgroundResource(chosenCard2.getChosenSource());
            card2Pressed = false;
            cardCount--;
            // When card 2 was the first pick, taking it back moves the second pick up into the
            // first slot, as in onCard1Click.
            if (selectedCard1 == chosenCard2) selectedCard1 = selectedCard2;

        }else{
            //pressed card
            try{
                cardplayer.stop();
                cardplayer.release();
            }catch(Exception e){
                e.printStackTrace();
            }
            cardplayer = MediaPlayer.create(this, R.raw.cardclick);
            cardplayer.start();

            card2.setBackgroundResource(chosenCard2.getChosenPressedSource());
            card2Pressed = true;
            cardCount++;
            if(cardCount==1){
                selectedCard1 = chosenCard2;
            }else if(cardCount==2){
                selectedCard2 = chosenCard2;
            }else if(cardCount==3){
                selectedCard3 = chosenCard2;
                // The third pick completes the triple. The check runs before the reset, so the
                // current picks are still in selectedCard1 to selectedCard3 when it runs.
                checkSelectedCard();

                //unpress all cards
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
     * The same toggle as onCard1Click, for slot 3.
     */
    public void onCard3Click(View view){
        if(card3Pressed==true){
            //unpressed card
            try{
                cardunplayer.stop();
                cardunplayer.release();
            }catch(Exception e){
                e.printStackTrace();
            }
            cardunplayer = MediaPlayer.create(this, R.raw.cardunclick);
            cardunplayer.start();

            card3.setBackgroundResource(chosenCard3.getChosenSource());
            card3Pressed = false;
            cardCount--;
            // When card 3 was the first pick, taking it back moves the second pick up.
            if (selectedCard1 == chosenCard3) selectedCard1 = selectedCard2;

        }else{
            //pressed card
            try{
                cardplayer.stop();
                cardplayer.release();
            }catch(Exception e){
                e.printStackTrace();
            }
            cardplayer = MediaPlayer.create(this, R.raw.cardclick);
            cardplayer.start();

            card3.setBackgroundResource(chosenCard3.getChosenPressedSource());
            card3Pressed = true;
            cardCount++;
            if(cardCount==1){
                selectedCard1 = chosenCard3;
            }else if(cardCount==2){
                selectedCard2 = chosenCard3;
            }else if(cardCount==3){
                selectedCard3 = chosenCard3;
                checkSelectedCard();

                //unpress all cards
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
     * The same toggle as onCard1Click, for slot 4.
     */
    public void onCard4Click(View view){
        if(card4Pressed==true){
            //unpressed card
            try{
                cardunplayer.stop();
                cardunplayer.release();
            }catch(Exception e){
                e.printStackTrace();
            }
            cardunplayer = MediaPlayer.create(this, R.raw.cardunclick);
            cardunplayer.start();

            card4.setBackgroundResource(chosenCard4.getChosenSource());
            card4Pressed = false;
            cardCount--;
            // When card 4 was the first pick, taking it back moves the second pick up.
            if (selectedCard1 == chosenCard4) selectedCard1 = selectedCard2;

        }else{
            //pressed card
            try{
                cardplayer.stop();
                cardplayer.release();
            }catch(Exception e){
                e.printStackTrace();
            }
            cardplayer = MediaPlayer.create(this, R.raw.cardclick);
            cardplayer.start();

            card4.setBackgroundResource(chosenCard4.getChosenPressedSource());
            card4Pressed = true;
            cardCount++;
            if(cardCount==1){
                selectedCard1 = chosenCard4;
            }else if(cardCount==2){
                selectedCard2 = chosenCard4;
            }else if(cardCount==3){
                selectedCard3 = chosenCard4;
                checkSelectedCard();

                //unpress all cards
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
     * The same toggle as onCard1Click, for slot 5.
     */
    public void onCard5Click(View view){
        if(card5Pressed==true){
            //unpressed card
            try{
                cardunplayer.stop();
                cardunplayer.release();
            }catch(Exception e){
                e.printStackTrace();
            }
            cardunplayer = MediaPlayer.create(this, R.raw.cardunclick);
            cardunplayer.start();

            card5.setBackgroundResource(chosenCard5.getChosenSource());
            card5Pressed = false;
            cardCount--;
            // When card 5 was the first pick, taking it back moves the second pick up.
            if (selectedCard1 == chosenCard5) selectedCard1 = selectedCard2;

        }else{
            //pressed card
            try{
                cardplayer.stop();
                cardplayer.release();
            }catch(Exception e){
                e.printStackTrace();
            }
            cardplayer = MediaPlayer.create(this, R.raw.cardclick);
            cardplayer.start();

            card5.setBackgroundResource(chosenCard5.getChosenPressedSource());
            card5Pressed = true;
            cardCount++;
            if(cardCount==1){
                selectedCard1 = chosenCard5;
            }else if(cardCount==2){
                selectedCard2 = chosenCard5;
            }else if(cardCount==3){
                selectedCard3 = chosenCard5;
                checkSelectedCard();

                //unpress all cards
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
     * The same toggle as onCard1Click, for slot 6.
     */
    public void onCard6Click(View view){
        if(card6Pressed==true){
            //unpressed card
            try{
                cardunplayer.stop();
                cardunplayer.release();
            }catch(Exception e){
                e.printStackTrace();
            }
            cardunplayer = MediaPlayer.create(this, R.raw.cardunclick);
            cardunplayer.start();

            card6.setBackgroundResource(chosenCard6.getChosenSource());
            card6Pressed = false;
            cardCount--;
            // When card 6 was the first pick, taking it back moves the second pick up.
            if (selectedCard1 == chosenCard6) selectedCard1 = selectedCard2;

        }else{
            //pressed card
            try{
                cardplayer.stop();
                cardplayer.release();
            }catch(Exception e){
                e.printStackTrace();
            }
            cardplayer = MediaPlayer.create(this, R.raw.cardclick);
            cardplayer.start();

            card6.setBackgroundResource(chosenCard6.getChosenPressedSource());
            card6Pressed = true;
            cardCount++;
            if(cardCount==1){
                selectedCard1 = chosenCard6;
            }else if(cardCount==2){
                selectedCard2 = chosenCard6;
            }else if(cardCount==3){
                selectedCard3 = chosenCard6;
                checkSelectedCard();

                //unpress all cards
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
     * The same toggle as onCard1Click, for slot 7.
     */
    public void onCard7Click(View view){
        if(card7Pressed==true){
            //unpressed card
            try{
                cardunplayer.stop();
                cardunplayer.release();
            }catch(Exception e){
                e.printStackTrace();
            }
            cardunplayer = MediaPlayer.create(this, R.raw.cardunclick);
            cardunplayer.start();

            card7.setBackgroundResource(chosenCard7.getChosenSource());
            card7Pressed = false;
            cardCount--;
            // When card 7 was the first pick, taking it back moves the second pick up.
            if (selectedCard1 == chosenCard7) selectedCard1 = selectedCard2;

        }else{
            //pressed card
            try{
                cardplayer.stop();
                cardplayer.release();
            }catch(Exception e){
                e.printStackTrace();
            }
            cardplayer = MediaPlayer.create(this, R.raw.cardclick);
            cardplayer.start();

            card7.setBackgroundResource(chosenCard7.getChosenPressedSource());
            card7Pressed = true;
            cardCount++;
            if(cardCount==1){
                selectedCard1 = chosenCard7;
            }else if(cardCount==2){
                selectedCard2 = chosenCard7;
            }else if(cardCount==3){
                selectedCard3 = chosenCard7;
                checkSelectedCard();

                //unpress all cards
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
     * The same toggle as onCard1Click, for slot 8.
     */
    public void onCard8Click(View view){
        if(card8Pressed==true){
            //unpressed card
            try{
                cardunplayer.stop();
                cardunplayer.release();
            }catch(Exception e){
                e.printStackTrace();
            }
            cardunplayer = MediaPlayer.create(this, R.raw.cardunclick);
            cardunplayer.start();

            card8.setBackgroundResource(chosenCard8.getChosenSource());
            card8Pressed = false;
            cardCount--;
            // When card 8 was the first pick, taking it back moves the second pick up.
            if (selectedCard1 == chosenCard8) selectedCard1 = selectedCard2;

        }else{
            //pressed card
            try{
                cardplayer.stop();
                cardplayer.release();
            }catch(Exception e){
                e.printStackTrace();
            }
            cardplayer = MediaPlayer.create(this, R.raw.cardclick);
            cardplayer.start();

            card8.setBackgroundResource(chosenCard8.getChosenPressedSource());
            card8Pressed = true;
            cardCount++;
            if(cardCount==1){
                selectedCard1 = chosenCard8;
            }else if(cardCount==2){
                selectedCard2 = chosenCard8;
            }else if(cardCount==3){
                selectedCard3 = chosenCard8;
                checkSelectedCard();

                //unpress all cards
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
     * The same toggle as onCard1Click, for slot 9.
     */
    public void onCard9Click(View view){
        if(card9Pressed==true){
            //unpressed card
            try{
                cardunplayer.stop();
                cardunplayer.release();
            }catch(Exception e){
                e.printStackTrace();
            }
            cardunplayer = MediaPlayer.create(this, R.raw.cardunclick);
            cardunplayer.start();

            card9.setBackgroundResource(chosenCard9.getChosenSource());
            card9Pressed = false;
            cardCount--;
            // When card 9 was the first pick, taking it back moves the second pick up.
            if (selectedCard1 == chosenCard9) selectedCard1 = selectedCard2;

        }else{
            //pressed card
            try{
                cardplayer.stop();
                cardplayer.release();
            }catch(Exception e){
                e.printStackTrace();
            }
            cardplayer = MediaPlayer.create(this, R.raw.cardclick);
            cardplayer.start();

            card9.setBackgroundResource(chosenCard9.getChosenPressedSource());
            card9Pressed = true;
            cardCount++;
            if(cardCount==1){
                selectedCard1 = chosenCard9;
            }else if(cardCount==2){
                selectedCard2 = chosenCard9;
            }else if(cardCount==3){
                selectedCard3 = chosenCard9;
                checkSelectedCard();

                //unpress all cards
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

    public void addTocardAllCombi(cardCollection first, cardCollection second, cardCollection third){
        // A new array is needed on every call because the list stores the reference. Refilling one
        // shared array would leave all 84 entries pointing at the same object, which would hold
        // only the last triple.
        tempArray = new cardCollection[3];
        tempArray[0] = first;
        tempArray[1] = second;
        tempArray[2] = third;


        cardAllCombinations.add(tempArray);
    }

    /**
     * Turns the full triple list into the board's answers. Triples that cardCheck rejects are
     * removed in place, the rest are shared into the check and hint lists, and the count and each
     * triple are logged.
     */
    public void setAnswers(){
        // CACSize is the bound here and is refreshed inside the loop whenever an entry is removed.
        for(int i =0; i<CACSize;i++){
            //checks if it is a correct combination or not and drops the ones that aren't
            //Set temp array
            cardCollection[] tempCard = cardAllCombinations.get(i);


            //Check against all conditions

            checkAnswers = new cardCheck(tempCard[0],tempCard[1],tempCard[2]);
            // A new cardCheck is built for every triple, and its status is read only after
            // checkAnswer has run.
            checkAnswers.checkAnswer();
            if(!checkAnswers.getAnswerStatus()){
                // Removing an entry shifts the later ones down by one, so i is stepped back to
                // revisit the same index and CACSize is refreshed to keep the bound in step. After
                // this loop only the triples that cardCheck accepts remain.
                cardAllCombinations.remove(i);
                i--;
                CACSize = cardAllCombinations.size();
            }
        }

        // The same array objects go into both lists, not copies. The in-place sort in
        // checkSelectedCard is therefore seen through all three lists, and removing from the hint
        // list by that same reference finds the entry.
        for(int i=0;i<CACSize;i++){
            cardCollection[] tempCard = cardAllCombinations.get(i);
            cardCheckCombinations.add(tempCard);
            cardHintCombinations.add(tempCard);
        }
        // Right after filtering, CCCSize equals CACSize. checkSelectedCard lowers it by one for
        // each answer found.
        CCCSize = cardCheckCombinations.size();
        // Debug output: the number of answers and each answer's names, in slot order.
        Log.d("CheckOriginalSize",String.valueOf(CACSize));


        for(int i=0;i<CACSize;i++){
            cardCollection[] tempCard = cardAllCombinations.get(i);
            Log.d("CheckOriginalCombi",tempCard[0].getName() + ", " + tempCard[1].getName() + ", " + tempCard[2].getName() + ", ");
        }
    }

    /**
     * Compares the three picks with the answers still left. On a match it lists the positions,
     * shows the tick for 700 ms, adds 5 seconds and 1000 points and removes that answer. With no
     * match it shows the mistake icon, takes away 3 seconds and 800 points (not below 0), and
     * counts a mistake. Both outcomes restart the clock and set cardCount to 0.
     */
    public void checkSelectedCard(){
        // Both feedback players are freed and created again, so whichever sound plays starts from
        // its beginning.
        try{
            mistakeplayer.stop();
            mistakeplayer.release();
            tickplayer.stop();
            tickplayer.release();
        }catch(Exception e){
            e.printStackTrace();
        }
        mistakeplayer = MediaPlayer.create(this, R.raw.mistake);
        tickplayer = MediaPlayer.create(this, R.raw.check);

        final TextView MistakeIcon = findViewById(R.id.TimeAttack_Mistake);
        final TextView TickIcon = findViewById(R.id.TimeAttack_Tick);
        boolean matchFound = false;
        // The picks are copied into the array that is compared; selectedCard1 to selectedCard3
        // themselves are left as they are.
        selectedArray[0] = selectedCard1;
        selectedArray[1] = selectedCard2;
        selectedArray [2] = selectedCard3;
        // Both sides are sorted by cardCollection's natural ordering, so the order of the picks
        // does not matter; Arrays.equals then compares the two arrays element by element with
        // equals.
        Arrays.sort(selectedArray);
        //Check if it matches any in the cardCheckCombinations, then remove and update values


        for(int i = 0; i<CCCSize;i++){
            // CCCSize, the bound of this loop, is refreshed after each removal below.
            cardCollection[] tempCard = cardCheckCombinations.get(i);
            // This sorts the shared answer array in place, so the new order shows in
            // cardAllCombinations and cardHintCombinations too.
            Arrays.sort(tempCard);
            if(Arrays.equals(tempCard,selectedArray)){
                //values match
                sortArray = new int[3];

                // indexOf returns the 0-based slot of a name, since cardBase was filled in slot
                // order, and +1 makes it 1-based. Example: picks in slots 7, 2 and 5 give 7, 2 and
                // 5, which sort to 2, 5, 7, and the line "2, 5, 7" is appended.
                sortArray[0] = cardBase.indexOf(selectedArray[0].getName()) + 1;
                sortArray[1] = cardBase.indexOf(selectedArray[1].getName()) + 1;
                sortArray[2] = cardBase.indexOf(selectedArray[2].getName()) + 1;

                Arrays.sort(sortArray);
                //Update the answers view with the positions of the matched cards
                TextView answersSubtitle = findViewById(R.id.AnswersSubtitle);
                answersSubtitle.append(sortArray[0] + ", " + sortArray[1] + ", " + sortArray[2] + "\n");


                // Sets the pick count back to 0 so the next tap starts a new triple.
                cardCount = 0;
                TickIcon.setVisibility(View.VISIBLE);
                // The TimerTask runs on the timer's own thread, so hiding the icon is handed to
                // the UI thread with runOnUiThread; the tick shows for 700 ms.
                Timer tickTimer = new Timer();
                TimerTask tickTask = new TimerTask() {
                    @Override
                    public void run() {
                        // Each timer runs one task, so it is cancelled there to end its thread.
                        tickTimer.cancel();
                        TimeAttack.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                TickIcon.setVisibility(View.INVISIBLE);
                            }
                        });
                    }
                };
                tickTimer.schedule(tickTask,700);

                try{
                    // Starting the sound is wrapped because MediaPlayer.create can return null.
                    tickplayer.start();
                }catch(Exception e){
                    e.printStackTrace();
                }

                //remove from cardCheckCombination
                cardCheckCombinations.remove(i);
                // The cached size shrinks with the list, so the loop bound and nextBoard's empty
                // check stay correct.
                CCCSize = cardCheckCombinations.size();

                //remove from cardHintCombination
                cardHintCombinations.remove(tempCard);
                //clear array
                selectedArray = new cardCollection[3];
                Log.d("TimerCheck", "Time:" + String.valueOf(timeLeft));
                // The bonus is added to the time from the last tick: 42000 ms left becomes 47000,
                // and countdownStart restarts the clock from there.
                timeLeft += 5000;
                MatchNum++;
                countdownStart();
                //Add 1000 to score
                ScoreNum = ScoreNum + 1000;
                TextView scoreTitle = findViewById(R.id.RoundTitle);
                scoreTitle.setText("Score\n" +ScoreNum);
                matchFound = true;
            }
        }

        // No remaining answer matched the picks, which also covers an answer that was already
        // found and removed.
        if(!matchFound){
            MistakeIcon.setVisibility(View.VISIBLE);
            // Same 700 ms display as the tick, using the mistake icon; the task cancels its own
            // timer and hides the icon on the UI thread.
            Timer mistakeTimer = new Timer();
            TimerTask mistakeTask = new TimerTask() {
                @Override
                public void run() {
                    mistakeTimer.cancel();
                    TimeAttack.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MistakeIcon.setVisibility(View.INVISIBLE);

                        }
                    });
                }
            };
            mistakeTimer.schedule(mistakeTask,700);

            selectedArray = new cardCollection[3];
            cardCount = 0;
            // The penalty can push the time to zero or below: 2500 ms left becomes -500.
            // CountDownTimer finishes at once when started with no time left, so the restart below
            // ends the run.
            timeLeft -= 3000;
            MistakesNum++;
            countdownStart();
            // The score never goes below 0: 500 becomes 0, exactly 800 also becomes 0 through <=,
            // and 2000 becomes 1200.
            if((ScoreNum-800)<=0){
                ScoreNum = 0;
            }else{
                ScoreNum = ScoreNum - 800;
            }
            TextView scoreTitle = findViewById(R.id.RoundTitle);
            scoreTitle.setText("Score\n" +ScoreNum);
            try{
                mistakeplayer.start();
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Click handler for moving on to a new board. When every answer has been found, it deals a new
     * board with a time and score bonus. While answers are left, it keeps the board, clears the
     * picks and applies a larger penalty.
     */
    public void nextBoard(View view){
        // The feedback players are recycled as in checkSelectedCard, so the tick or the mistake
        // sound below plays from the start.
        try{
            mistakeplayer.stop();
            mistakeplayer.release();
            tickplayer.stop();
            tickplayer.release();
        }catch(Exception e){
            e.printStackTrace();
        }
        mistakeplayer = MediaPlayer.create(this, R.raw.mistake);
        tickplayer = MediaPlayer.create(this, R.raw.check);

        final TextView MistakeIcon = findViewById(R.id.TimeAttack_Mistake);
        TextView answersTitle = findViewById(R.id.AnswersTitle);
        TextView answersSubtitle = findViewById(R.id.AnswersSubtitle);
        // An empty list means every answer on this board was found. The answers display is reset,
        // 10 seconds and 3000 points are added, and the new board is dealt.
        if(cardCheckCombinations.size() == 0){
            answersTitle.setText("answers");
            answersSubtitle.setText("");
            // cardCount must be 0 before beginGame, because beginGame clears the pressed flags but
            // not the count.
            cardCount = 0;
            timeLeft += 10000;
            countdownStart();
            try{
                tickplayer.start();
            }catch(Exception e){
                e.printStackTrace();
            }
            ScoreNum = ScoreNum + 3000;
            TextView scoreTitle = findViewById(R.id.RoundTitle);
            scoreTitle.setText("Score\n" +ScoreNum);
            // The score label is set before this call, and beginGame shows the same value again
            // with the round count raised.
            beginGame();
        }else{
            //Answers are still left on this board: unpress all cards and apply a penalty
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

            // Same 700 ms mistake display as in checkSelectedCard.
            MistakeIcon.setVisibility(View.VISIBLE);
            Timer mistakeTimer = new Timer();
            TimerTask mistakeTask = new TimerTask() {
                @Override
                public void run() {
                    mistakeTimer.cancel();
                    TimeAttack.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MistakeIcon.setVisibility(View.INVISIBLE);

                        }
                    });
                }
            };
            mistakeTimer.schedule(mistakeTask,700);

            // Any partial picks are dropped together with the cleared pressed state above.
            selectedArray = new cardCollection[3];
            try{
                mistakeplayer.start();
            }catch(Exception e){
                e.printStackTrace();
            }
            cardCount = 0;
            hintTitleShown = false;

            // Skipping a board with answers left costs 5 seconds and 1200 points, not below 0:
            // 1000 becomes 0, and 3000 becomes 1800. As with other penalties, time at or below
            // zero ends the run when the clock restarts.
            timeLeft -= 5000;
            MistakesNum++;
            if((ScoreNum-1200)<=0){
                ScoreNum = 0;
            }else{
                ScoreNum = ScoreNum - 1200;
            }
            TextView scoreTitle = findViewById(R.id.RoundTitle);
            scoreTitle.setText("Score\n" +ScoreNum);
            countdownStart();
        }
    }

    /**
     * Starts the clock from timeLeft. The old timer is cancelled first so that only one runs;
     * otherwise the old one would keep ticking, overwrite timeLeft and could still call goResults.
     */
    public void countdownStart(){
        try{
            counter.cancel();
        }catch(Exception e){
            e.printStackTrace();
        }
        counter = new CountDown(timeLeft, 1000);
        counter.start();
    }

    /**
     * Ticks once a second, updating the label, timeLeft and the time bar, and ends the run through
     * goResults when the time is up.
     */
    public class CountDown extends CountDownTimer{
        public CountDown(long millisInFuture,long countDownInterval){
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished){
            // Integer division drops the part of a second: 46999 ms shows as "46".
            secondsLeft.setText(millisUntilFinished/1000 + "");
            // Keeps timeLeft equal to the remaining time, so countdownStart can restart from it
            // after a bonus or penalty. The first tick comes at once, with the full time left.
            timeLeft = millisUntilFinished;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                // The cast applies to timeLeft before the division, and 47000 gives 47. The
                // version check guards the two-argument setProgress, which exists only from API
                // 24.
                timeBar.setProgress((int) timeLeft / 1000, true);
            }
        }

        @Override
        public void onFinish(){
            // Time is up: the run's totals go to the results screen.
            goResults();
        }
    }

    /**
     * Ends the run. If the ad has loaded it is shown; otherwise the four totals are put on the
     * intent and the results screen starts at once. The listener is attached after that choice,
     * and its failed-load, left-application and closed callbacks start the results screen with the
     * same extras; onAdOpened stops the music.
     */
    public void goResults(){
        // isLoaded is false while the request is still loading or after it failed, and either way
        // the results screen starts directly.
        if(mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }else{
            // The extra names are the keys the results screen reads; the values are the counts at
            // the moment the run ends.
            intent.putExtra("ScoreNum", ScoreNum);
            intent.putExtra("RoundNum", RoundNum);
            intent.putExtra("MatchNum", MatchNum);
            intent.putExtra("MistakesNum", MistakesNum);
            startActivity(intent);
        }
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                intent.putExtra("ScoreNum", ScoreNum);
                intent.putExtra("RoundNum", RoundNum);
                intent.putExtra("MatchNum", MatchNum);
                intent.putExtra("MistakesNum", MistakesNum);
                startActivity(intent);
            }
            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
                try{
                    // The ad covers the screen, so the looping music is stopped and freed; any
                    // exception is caught and logged.
                    bgplayer.stop();
                    bgplayer.release();
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
                intent.putExtra("ScoreNum", ScoreNum);
                intent.putExtra("RoundNum", RoundNum);
                intent.putExtra("MatchNum", MatchNum);
                intent.putExtra("MistakesNum", MistakesNum);
                startActivity(intent);
            }
            @Override
            public void onAdClosed() {
                // Code to be executed when the interstitial ad is closed.
                intent.putExtra("ScoreNum", ScoreNum);
                intent.putExtra("RoundNum", RoundNum);
                intent.putExtra("MatchNum", MatchNum);
                intent.putExtra("MistakesNum", MistakesNum);
                startActivity(intent);
            }
        });
        // The run is over: closing its screen keeps a later return from opening the results again.
        finish();
    }
}
