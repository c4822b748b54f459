/*
 * Runs one timed stage of a card-matching game. It reads the stage number from shared preferences
 * and sets the time limit from it. It then draws three cards with distinct names and keeps them as
 * the answer triple only if cardCheck accepts them. The player taps tick to claim the cards form a
 * valid combination, or cross to claim they do not. Either answer, or the countdown running out,
 * leads to goResults, which saves StagePass and StageNum and opens Stage. The field timeLeft is
 * shared: beginGame sets it, each timer tick lowers it, and countdownStart reads it to build the
 * next timer.
 */
package com.renronex.game.match3gyulhap;

import android.content.Context;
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

public class stage_1to5 extends AppCompatActivity {

    ImageButton card1;
    ImageButton card2;
    ImageButton card3;
    /**
     * Names of the cards on screen, in display order. It is used to reject duplicate draws and to
     * turn a card into its 1-based screen position.
     */
    ArrayList<String> cardBase = new ArrayList<>();
    /**
     * Candidate triples, one per stage here; setAnswers removes those that cardCheck rejects.
     */
    ArrayList<cardCollection[]> cardAllCombinations = new ArrayList<>();
    /**
     * Valid triples not yet claimed. The array objects are shared with cardAllCombinations and
     * cardHintCombinations, so sorting one in place reorders it in every list.
     */
    ArrayList<cardCollection[]> cardCheckCombinations = new ArrayList<>();
    ArrayList<cardCollection[]> cardHintCombinations = new ArrayList<>();
    cardCollection[] tempArray = new cardCollection[3];
    cardCollection[] selectedArray = new cardCollection[3];
    int[] sortArray = new int[3];
    boolean StagePass = false;
    int StageNum;

    /**
     * Cached list sizes used as loop bounds, so they are refreshed after each removal.
     */
    int CACSize;
    int CCCSize;
    int cardCount;

    cardCollection chosenCard1, chosenCard2, chosenCard3;
    cardCheck checkAnswers;

    /**
     * Remaining time in milliseconds, set per stage by beginGame and lowered by 1000 on each tick.
     */
    long timeLeft = 60000;
    boolean hintTitleShown = false;
    /**
     * Built with the 60-second default but never started; countdownStart cancels it and starts a
     * replacement.
     */
    CountDown counter = new CountDown(timeLeft, 1000);
    TextView secondsLeft;
    ProgressBar timeBar;

    MediaPlayer BGplayer;

    boolean card1Pressed = false;
    boolean card2Pressed = false;
    boolean card3Pressed = false;

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        GlobalFuncs globalFuncs = new GlobalFuncs();

        setContentView(R.layout.activity_stage_1to5);

        Typeface FAsolid = Typeface.createFromAsset(getAssets(),"fonts/fa_solid.ttf");
        TextView StageBeg_Btn_1 = findViewById(R.id.StageBeg_Btn_1);
        StageBeg_Btn_1.setTypeface(FAsolid);

        Typeface FAregular = Typeface.createFromAsset(getAssets(),"fonts/fa_regular.ttf");
        TextView Beginner_Mistake = findViewById(R.id.Beginner_Mistake);
        Beginner_Mistake.setTypeface(FAregular);
        TextView Beginner_Tick = findViewById(R.id.Beginner_Tick);
        Beginner_Tick.setTypeface(FAregular);

        secondsLeft = findViewById(R.id.StageBeg_SecondsCount);
        timeBar = findViewById(R.id.StageBeg_TimeBar);

        // Looping background music; onStop, goHome and goResults release it and set the field to
        // null.
        BGplayer = MediaPlayer.create(this, R.raw.timeattackbg);
        BGplayer.setLooping(true);
        BGplayer.start();

        globalFuncs.FullScreenCall(getWindow().getDecorView());

        timeBar.setIndeterminate(false);
        timeBar.setProgress(20, true);

        // beginGame must run first, because it sets the timeLeft that countdownStart reads when
        // building the timer.
        beginGame();
        countdownStart();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        GlobalFuncs globalFuncs = new GlobalFuncs();
        // Restoring state can bring back the system bars, so full screen is applied again.
        globalFuncs.FullScreenCall(getWindow().getDecorView());
    }

    /**
     * Loads the stage number, derives the time limit, draws three distinct cards and builds the
     * answer lists from them.
     */
    public void beginGame() {
        // Shared preference
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("My Prefs", Context.MODE_PRIVATE);

        StageNum = prefs.getInt("StageNum", 0);
        hintTitleShown = false;

        TextView StageNumView = findViewById(R.id.StageBegNum);
        StageNumView.setText("Stage\n" + StageNum);

        // Stages 0, 1 and 2 give 60, 50 and 40 s; stage 3 gives 35 s and stage 5 gives 25 s. At
        // stage 10 the second formula reaches 0.
        if (StageNum < 3) {
            timeLeft = 60000 - StageNum*10000;
        }else {
            timeLeft = 50000 - StageNum*5000;
        }

        ProgressBar timeLeftBar = findViewById(R.id.StageBeg_TimeBar);
        // The bar's maximum is in whole seconds, for example 35000 ms gives 35. The cast applies
        // to timeLeft before the division.
        timeLeftBar.setMax((int) timeLeft / 1000);

        // The lists are rebuilt so that names and triples from an earlier call are not counted
        // again.
        cardBase = new ArrayList<>();
        cardAllCombinations = new ArrayList<>();
        cardCheckCombinations = new ArrayList<>();

        chosenCard1 = new cardCollection();
        card1 = findViewById(R.id.StageBeg_Card1);
        card1.setBackgroundResource(chosenCard1.getChosenSource());
        card1Pressed = true;
        cardBase.add(chosenCard1.getName());

        chosenCard2 = new cardCollection();
        // The card2 and card3 views are only looked up inside checkCard2 and checkCard3, so these
        // calls must come before setEnabled below.
        checkCard2();
        card2Pressed = true;

        chosenCard3 = new cardCollection();
        checkCard3();
        card3Pressed = true;

        card1.setEnabled(true);
        card2.setEnabled(true);
        card3.setEnabled(true);

        // Only the three displayed cards form a candidate, so CACSize is 1 before setAnswers
        // filters it.
        addTocardAllCombi(chosenCard1, chosenCard2, chosenCard3);

        CACSize = cardAllCombinations.size();

        card1.setBackgroundResource(chosenCard1.getChosenSource());
        card2.setBackgroundResource(chosenCard2.getChosenSource());
        card3.setBackgroundResource(chosenCard3.getChosenSource());

        setAnswers();
    }

    @Override
    protected void onStop() {
        try {
            // A fresh player is made when the field is null, so that stop, reset and release run
            // on an object. Any exception is printed, and super.onStop still runs.
            if (BGplayer == null){
                BGplayer = new MediaPlayer();
            }

            if (BGplayer.isPlaying()) {
                Log.d("TestAudio", "Stopping Player");
                BGplayer.stop();
            }
            Log.d("TestAudio", "Resetting Player");
            BGplayer.reset();

            Log.d("TestAudio", "Releasing Player");
            BGplayer.release();
            BGplayer = null;

        }catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onStop();
    }

    @Override
    protected void onRestart() {
        // A 1 ms timer ends almost at once, so returning to this screen leads straight to the
        // results. The timer left running from before is cancelled so only one reaches them.
        timeLeft = 1;
        counter.cancel();
        counter = new CountDown(timeLeft, 1000);
        counter.start();
        super.onRestart();
    }

    /**
     * Stops the music, opens HomePage and cancels the timer so it cannot open the results later.
     */
    public void goHome(View view) {
        try {
            if (BGplayer == null){
                BGplayer = new MediaPlayer();
            }

            Log.d("TestAudio", "Stopping Player");
            // stop is called whether or not the music is playing. If the player throws, the catch
            // prints the error and navigation still continues.
            BGplayer.stop();
            Log.d("TestAudio", "Resetting Player");
            BGplayer.reset();
            Log.d("TestAudio", "Releasing Player");
            BGplayer.release();
            BGplayer = null;
        }catch (Exception ex) {
            ex.printStackTrace();
        }

        startActivity(new Intent(this, HomePage.class));
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

        counter.cancel();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);

        // Without this cancel, the timer would still reach onFinish and open the results after
        // leaving the screen.
        counter.cancel();
    }

    /**
     * Replaces chosenCard2 through recursion until its name is not already in cardBase. Only then
     * does it bind the view and record the name. checkCard3 does the same, checking against both
     * earlier names.
     */
    public void checkCard2() {
        if (cardBase.contains(chosenCard2.getName())) {
            chosenCard2 = new cardCollection();
            checkCard2();
        }else{
            card2 = findViewById(R.id.StageBeg_Card2);
            card2.setBackgroundResource(chosenCard2.getChosenSource());

            cardBase.add(chosenCard2.getName());
        }
    }

    public void checkCard3() {
        if (cardBase.contains(chosenCard3.getName())) {
            chosenCard3 = new cardCollection();
            checkCard3();
        }else{
            card3 = findViewById(R.id.StageBeg_Card3);
            card3.setBackgroundResource(chosenCard3.getChosenSource());

            cardBase.add(chosenCard3.getName());
        }
    }

    /**
     * The parameters are cardCollection values and hide the ImageButton fields of the same names.
     * A new array is made on each call, so entries never share storage.
     */
    public void addTocardAllCombi(cardCollection card1, cardCollection card2, cardCollection card3) {
        tempArray = new cardCollection[3];
        tempArray[0] = card1;
        tempArray[1] = card2;
        tempArray[2] = card3;
        cardAllCombinations.add(tempArray);
    }

    public void setAnswers() {
        for (int i = 0; i < CACSize; i++) {
            cardCollection[] temp = cardAllCombinations.get(i);
            checkAnswers = new cardCheck(temp[0], temp[1], temp[2]);
            checkAnswers.checkAnswer();
            // After a removal, i is stepped back so the element that shifted into index i is
            // checked, and CACSize is updated to the shrinking list. If the single triple is
            // rejected, CACSize becomes 0 and both answer lists stay empty.
            if (!checkAnswers.getAnswerStatus()) {
                cardAllCombinations.remove(i);
                i--;
                CACSize = cardAllCombinations.size();
            }
        }
        // Both lists receive the same array references, not copies.
        for (int j = 0; j < CACSize; j++) {
            cardCollection[] copied = cardAllCombinations.get(j);
            cardCheckCombinations.add(copied);
            cardHintCombinations.add(copied);
        }
        CCCSize = cardCheckCombinations.size();

        Log.d("CheckOriginalSize", String.valueOf(CACSize));

        for (int i = 0; i < CACSize; i++) {
            cardCollection[] temp = cardAllCombinations.get(i);
            Log.d("CheckOriginalCombi", temp[0].getName() + ", " + temp[1].getName() + ", " + temp[2].getName() + ", ");
        }
    }

    public void checkTick(View view) {
        selectedArray[0] = chosenCard1;
        selectedArray[1] = chosenCard2;
        selectedArray[2] = chosenCard3;
        // Sorting by cardCollection's natural order makes the same three cards compare equal
        // whatever their screen order; the stored triple is sorted the same way below.
        Arrays.sort(selectedArray);

        boolean wrongguess = true;

        // Checking Card Answers
        for (int x = 0; x < CCCSize; x++) {
            cardCollection[] temp = cardCheckCombinations.get(x);
            Arrays.sort(temp);
            // Arrays.equals compares element by element with equals. A stored triple holds the
            // same card objects as chosenCard1 to chosenCard3.
            if (Arrays.equals(temp, selectedArray)) {

                sortArray = new int[3];
                // These are the matched cards' 1-based screen positions in ascending order. Cards
                // shown second, first and third give {1,2,3}.
                sortArray[0] = cardBase.indexOf(selectedArray[0].getName()) + 1;
                sortArray[1] = cardBase.indexOf(selectedArray[1].getName()) + 1;
                sortArray[2] = cardBase.indexOf(selectedArray[2].getName()) + 1;
                Arrays.sort(sortArray);

                cardCount = 0;

                // The triple is removed by index from the check list and by reference from the
                // hint list, since both hold the same array.
                cardCheckCombinations.remove(x);
                CCCSize = cardCheckCombinations.size();

                cardHintCombinations.remove(temp);

                selectedArray = new cardCollection[3];

                StagePass = true;
                StageNum++;
                wrongguess = false;
            }
        }

        // Selected cards are not a valid combination: the stage is failed
        if (wrongguess) {
            selectedArray = new cardCollection[3];
            cardCount = 0;
            StagePass = false;
        }

        // A zero-length timer finishes at once, so onFinish calls goResults with the StagePass and
        // StageNum just set.
        timeLeft = 0;
        countdownStart();
    }

    /**
     * Works like checkTick with the outcome reversed: the stage passes only when no stored triple
     * matches. If cardCheck rejected the cards, CCCSize is 0 and the loop is skipped. wrongguess
     * then stays true, so the stage passes and StageNum rises by one.
     */
    public void checkCross(View view) {
        selectedArray[0] = chosenCard1;
        selectedArray[1] = chosenCard2;
        selectedArray[2] = chosenCard3;
        Arrays.sort(selectedArray);

        boolean wrongguess = true;

        // Checking Card Answers
        for (int x = 0; x < CCCSize; x++) {
            cardCollection[] temp = cardCheckCombinations.get(x);
            Arrays.sort(temp);
            if (Arrays.equals(temp, selectedArray)) {

                sortArray = new int[3];
                sortArray[0] = cardBase.indexOf(selectedArray[0].getName()) + 1;
                sortArray[1] = cardBase.indexOf(selectedArray[1].getName()) + 1;
                sortArray[2] = cardBase.indexOf(selectedArray[2].getName()) + 1;
                Arrays.sort(sortArray);

                cardCount = 0;

                cardCheckCombinations.remove(x);
                CCCSize = cardCheckCombinations.size();

                cardHintCombinations.remove(temp);

                selectedArray = new cardCollection[3];

                StagePass = false;
                wrongguess = false;
            }
        }

        // Selected cards are not a valid combination: the stage is passed
        if (wrongguess) {
            selectedArray = new cardCollection[3];
            cardCount = 0;
            StagePass = true;
            StageNum++;
        }

        timeLeft = 0;
        countdownStart();
    }

    /**
     * The current timer is cancelled before it is replaced, so two timers never tick together or
     * both call goResults.
     */
    public void countdownStart() {
        counter.cancel();
        counter = new CountDown(timeLeft, 1000);
        counter.start();
    }

    public void goResults() {
        try {
            if (BGplayer == null){
                BGplayer = new MediaPlayer();
            }
            if (BGplayer.isPlaying()) {
                Log.d("TestAudio", "Stopping Player");
                BGplayer.stop();
                Log.d("TestAudio", "Resetting Player");
                BGplayer.reset();
                Log.d("TestAudio", "Releasing Player");
                BGplayer.release();
                BGplayer = null;
            }
        }catch (Exception ex) {
            ex.printStackTrace();
        }

        Intent intent = new Intent(this, Stage.class);

        SharedPreferences prefs = getApplicationContext().getSharedPreferences("My Prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // These are written under the same file and key that beginGame reads, so the next stage
        // starts from the saved StageNum. apply writes in the background.
        editor.putBoolean("StagePass", StagePass);
        editor.putInt("StageNum", StageNum);

        editor.apply();

        startActivity(intent);

        // A passed stage slides forward and a failed one slides back.
        if (StagePass) {
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        }else {
            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        }
        // The stage is over: closing its screen keeps a later return from saving and showing it
        // again.
        finish();
    }

    /**
     * An inner, non-static class, so its callbacks can reach the activity's views and timeLeft.
     */
    public class CountDown extends CountDownTimer {

        public CountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds, truncated, so 34999 ms shows as 34.
            secondsLeft.setText(Long.toString(millisUntilFinished / 1000));
            timeLeft -= 1000;

            // The animated setProgress overload needs API 24; below that, ticks do not move the
            // bar.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)) {
                timeBar.setProgress((int) timeLeft / 1000, true);
            }
        }

        @Override
        public void onFinish() {
            // Reached either when time runs out or after an answer set timeLeft to 0. On a
            // time-out with no answer, StagePass is still false.
            goResults();
        }
    }
}
