/*
 * Runs one timed novice stage of a three-card matching game as an Android activity. Each round,
 * beginGame draws five cards with distinct names and fixes the first two. It keeps as answers only
 * those of the three possible triples that cardCheck accepts, and the player then taps a third
 * card or claims that none fits. checkSelectedCard and noOptions change the shared score and
 * remaining time, restart the countdown from the new time, and either deal a new round or, once
 * the score reaches the stage target, call goResults. goResults saves the outcome and stage number
 * to the "My Prefs" preferences and opens the Stage screen; running out of time takes the same
 * exit with StagePass still false.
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

public class stage_novice extends AppCompatActivity {
    //------------------------------- Variables definition
    ArrayList<String> cardBase = new ArrayList<String>();
    /**
     * The five cards of the current round. checkCard2 to checkCard5 redraw a card while its name
     * is already in cardBase, so all five names differ. The first two belong to every candidate
     * triple; the other three are the tappable choices.
     */
    cardCollection chosenCard1,chosenCard2,chosenCard3,chosenCard4,chosenCard5;
    /**
     * Candidate triples for this round. setAnswers cuts it down to the ones cardCheck accepts, so
     * afterwards its size tells noOptions whether any answer exists.
     */
    ArrayList<cardCollection[]> cardAllCombinations = new ArrayList<cardCollection[]>();
    /**
     * Valid triples still open to match this round; checkSelectedCard sorts each one in place and
     * removes the one that matches.
     */
    ArrayList<cardCollection[]> cardCheckCombinations = new ArrayList<cardCollection[]>();
    /**
     * Receives the same valid triple arrays as cardCheckCombinations, and a matched triple is
     * removed from it by reference.
     */
    ArrayList<cardCollection[]> cardHintCombinations = new ArrayList<cardCollection[]>();
    cardCheck checkAnswers;
    ImageButton card1,card2,card3,card4,card5;
    /**
     * Reallocated by every addTocardAllCombi call, so each stored triple is its own array.
     */
    cardCollection[] tempArray = new cardCollection[3];
    /**
     * The player's current triple. It is refilled and sorted before each comparison and replaced
     * with a fresh array after every answer.
     */
    cardCollection[] selectedArray = new cardCollection[3];
    /**
     * Cached sizes of cardAllCombinations and cardCheckCombinations. The loops use them as bounds,
     * so they must be refreshed after any removal.
     */
    int CACSize,CCCSize;
    cardCollection selectedCard1,selectedCard2,selectedCard3;
    /**
     * Points so far. A correct answer adds 1000 and a wrong one takes 800, with the floor at 0.
     */
    float ScoreNum = 0;
    /**
     * Stage target. Reaching it passes the stage.
     */
    float ScoreNumMax;
    boolean StagePass = false;
    int StageNum,StageAd; //Logic
    ProgressBar timeBar, matchBar; //UI
    /**
     * Remaining time in ms. onTick keeps it current, and countdownStart restarts the timer from
     * it, so bonuses and penalties are written here before a restart.
     */
    long timeLeft = 60000;
    TextView secondsLeft; //Inputs/text
    boolean hintTitleShown = false;
    MediaPlayer mistakeplayer,tickplayer; //Sound effects
    /**
     * This first instance is never started. countdownStart cancels it and builds a new timer from
     * the stage-based time.
     */
    CountDown counter = new CountDown(timeLeft,1000);
    boolean card1Pressed = false, card2Pressed = false, card3Pressed = false, card4Pressed = false, card5Pressed = false;

    //-------------------------------- Starter
    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalFuncs globalFuncs = new GlobalFuncs();
        setContentView(R.layout.activity_stage_novice);
        Typeface fontAwesomeSolid = Typeface.createFromAsset(getAssets(),"fonts/fa_solid.ttf");
        TextView fontAwesomeButton = findViewById(R.id.StageNovice_Btn_1);
        fontAwesomeButton.setTypeface(fontAwesomeSolid);
        Typeface fontAwesomeRegular = Typeface.createFromAsset(getAssets(),"fonts/fa_regular.ttf");
        TextView fontAwesomeTextView = findViewById(R.id.Novice_Mistake);
        fontAwesomeTextView.setTypeface(fontAwesomeRegular);
        fontAwesomeTextView = findViewById(R.id.Novice_Tick);
        fontAwesomeTextView.setTypeface(fontAwesomeRegular);
        secondsLeft = findViewById(R.id.StageNovice_SecondsCount);
        timeBar = findViewById(R.id.StageNovice_TimeBar);
        matchBar = findViewById(R.id.StageNovice_MatchesBar);
        TextView matchesCount = findViewById(R.id.StageNovice_MatchesCount);
        ImageButton questionMark = findViewById(R.id.StageNovice_Card3);
        questionMark.setBackgroundResource(R.drawable.question);
        // Sound effects for wrong and right answers. Each answer releases and recreates them
        // before playing.
        mistakeplayer = MediaPlayer.create(this,R.raw.mistake);
        tickplayer = MediaPlayer.create(this,R.raw.check);
        globalFuncs.FullScreenCall(getWindow().getDecorView());
        SharedPreferences sp = getApplicationContext().getSharedPreferences("My Prefs", MODE_PRIVATE);
        // Stage number saved by earlier screens, or 0 if none is stored.
        StageNum = sp.getInt("StageNum", 0);
        timeBar.setIndeterminate(false);
        timeBar.setProgress(20,true);
        matchBar.setIndeterminate(false);
        matchBar.setProgress(Math.round(ScoreNumMax),true);
        // The time limit drops by one second for each stage above 10. Stage 12 gives 30000 -
        // 2*1000 = 28000 ms.
        timeLeft = 30000 - (StageNum - 10) * 1000;
        // The target rises by 1500 for each stage above 10. Stage 12 gives 1000 + 2*1500 = 4000,
        // which is four correct answers with no mistakes.
        ScoreNumMax = 1000 + ((StageNum - 10) * 1500);
        // The bar counts in whole seconds, matching the timeLeft / 1000 progress set on each
        // tick.
        timeBar.setMax((int)timeLeft / 1000);
        matchesCount.setText(Math.round(ScoreNum) + "/" + Math.round(ScoreNumMax));
        // Deals the first round, then starts timing from the stage-based timeLeft.
        beginGame();
        countdownStart();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }
    //Restore the screen back to full screen
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        GlobalFuncs globalFuncs = new GlobalFuncs();
        // Applies the same full-screen call that onCreate makes.
        globalFuncs.FullScreenCall(getWindow().getDecorView()); //Immersive (Remain in full screen)
    }

    //-------------------------------- Game
    //Build the game
    public void beginGame(){
        //Initialize all values for new game
        SharedPreferences sp = getApplicationContext().getSharedPreferences("My Prefs", MODE_PRIVATE);
        // Reread every round so the stage heading matches the saved value.
        StageNum = sp.getInt("StageNum", 0);
        hintTitleShown = false;
        TextView StageNumView = findViewById(R.id.StageNoviceNum);
        StageNumView.setText("Stage\n" + String.valueOf(StageNum));
        // New lists each round, so triples from the last round are never accepted again.
        cardBase = new ArrayList<String>();
        cardAllCombinations = new ArrayList<cardCollection[]>();
        cardCheckCombinations = new ArrayList<cardCollection[]>();
        //Generate the 3 base cards
        chosenCard1 = new cardCollection();
        card1 = findViewById(R.id.StageNovice_Card1);
        card1.setBackgroundResource(chosenCard1.getChosenSource());
        card1Pressed = true;
        cardBase.add(chosenCard1.getName());
        chosenCard2 = new cardCollection();
        checkCard2();
        card2Pressed = true;
        chosenCard3 = new cardCollection();
        checkCard3();
        card3Pressed = true;
        //Generate the remaining game cards
        chosenCard4 = new cardCollection();
        checkCard4();
        chosenCard5 = new cardCollection();
        checkCard5();
        //Activating buttons
        card1.setEnabled(true);
        card2.setEnabled(true);
        card3.setEnabled(true);
        card4.setEnabled(true);
        card5.setEnabled(true);
        //Add the possible combinations (Card1 & Card2 with each other card) into combinations array
        addTocardAllCombi(chosenCard1,chosenCard2,chosenCard3);
        addTocardAllCombi(chosenCard1,chosenCard2,chosenCard4);
        addTocardAllCombi(chosenCard1,chosenCard2,chosenCard5);
        // setAnswers uses this as its loop bound and updates it as it drops invalid triples.
        CACSize = cardAllCombinations.size();
        //Display current card selection
        card1.setBackgroundResource(chosenCard1.getChosenSource());
        card2.setBackgroundResource(chosenCard2.getChosenSource());
        card3.setBackgroundResource(chosenCard3.getChosenSource());
        card3Pressed = false;
        card4.setBackgroundResource(chosenCard4.getChosenSource());
        card4Pressed = false;
        card5.setBackgroundResource(chosenCard5.getChosenSource());
        card5Pressed = false;
        // The first two cards are always part of the player's triple; the tap handlers set only
        // selectedCard3.
        selectedCard1 = chosenCard1;
        selectedCard2 = chosenCard2;
        setAnswers();
    }

    //Set 2nd card, redrawing it while its name is already taken
    public void checkCard2(){
        // Recursion redraws until the name is unused, so cardCollection must be able to produce at
        // least five distinct names for a round to finish.
        if (cardBase.contains(chosenCard2.getName())){
            chosenCard2 = new cardCollection();
            checkCard2();
        }
        else {
            card2 = findViewById(R.id.StageNovice_Card2);
            card2.setBackgroundResource(chosenCard2.getChosenSource());
            cardBase.add(chosenCard2.getName());
        }
    }

    //Set 3rd card
    public void checkCard3(){
        if (cardBase.contains(chosenCard3.getName())){
            chosenCard3 = new cardCollection();
            checkCard3();
        }
        else {
            // The field card3 is bound to the Card4 view, card4 to Card5 and card5 to Card6. The
            // Card3 view holds the question mark set in onCreate.
            card3 = findViewById(R.id.StageNovice_Card4);
            card3.setBackgroundResource(chosenCard3.getChosenSource());
            cardBase.add(chosenCard3.getName());
        }
    }

    //Set 4th card
    public void checkCard4(){
        if (cardBase.contains(chosenCard4.getName())){
            chosenCard4 = new cardCollection();
            checkCard4();
        }
        else {
            card4 = findViewById(R.id.StageNovice_Card5);
            card4.setBackgroundResource(chosenCard4.getChosenSource());
            cardBase.add(chosenCard4.getName());
        }
    }

    //Set 5th card
    public void checkCard5(){
        if (cardBase.contains(chosenCard5.getName())){
            chosenCard5 = new cardCollection();
            checkCard5();
        }
        else{
            card5 = findViewById(R.id.StageNovice_Card6);
            card5.setBackgroundResource(chosenCard5.getChosenSource());
            cardBase.add(chosenCard5.getName());
        }
    }

    //Button onclick listeners starts

    //Select a card and check the resulting combination
    public void onCard3Click(View view){
        // The tap handlers differ only in which drawn card becomes the third card of the triple.
        selectedCard3 = chosenCard3;
        checkSelectedCard();
    }

    public void onCard4Click(View view){
        selectedCard3 = chosenCard4;
        checkSelectedCard();
    }

    public void onCard5Click(View view){
        selectedCard3 = chosenCard5;
        checkSelectedCard();
    }
    //Button onclick listeners ends

        //---------------- Cards
        //Function to add the cards into combination array
        public void addTocardAllCombi(cardCollection first, cardCollection second, cardCollection third) {
            // A new array on each call, so the three stored triples never share storage.
            tempArray = new cardCollection[3];
            tempArray[0] = first;
            tempArray[1] = second;
            tempArray[2] = third;
            cardAllCombinations.add(tempArray);
        }

        //Check the answers for all combinations
        public void setAnswers(){
            for (int i = 0; i < CACSize; i++){
                cardCollection[] combination = cardAllCombinations.get(i);
                // cardCheck judges the three cards. If getAnswerStatus is false after checkAnswer,
                // the triple is not a valid answer.
                checkAnswers = new cardCheck(combination[0],combination[1],combination[2]);
                checkAnswers.checkAnswer();
                //If answer does not exist, remove the combination from array.
                if (!(checkAnswers.getAnswerStatus())){
                    cardAllCombinations.remove(i);
                    // Stepping back rechecks the element that shifted into index i. For example,
                    // removing index 0 of three moves the old index 1 to index 0.
                    i--;
                    // Keeping CACSize in step stops the loop at the shortened list and leaves it
                    // as the count of valid triples that noOptions reads.
                    CACSize = cardAllCombinations.size();
                }
            }
            //Save all valid card combinations into check array
            for (int i = 0; i < CACSize; i++){
                cardCollection[] combination = cardAllCombinations.get(i);
                // The same array objects go into both lists. Sorting one later also reorders it in
                // the other, and removing by reference matches it.
                cardCheckCombinations.add(combination);
                cardHintCombinations.add(combination);
            }
            CCCSize = cardCheckCombinations.size();
            //Debugging: Checking original pairs from all combinations
            Log.d("CheckOriginalSize",String.valueOf(CACSize));
            for (int i = 0; i < CACSize; i++){
                cardCollection[] combination = cardAllCombinations.get(i);
                Log.d("CheckOriginalCombi", combination[0].getName() + ", " + combination[1].getName() + ", " + combination[2].getName() + ", ");

            }
        }

    //---------------- Processing
    //Function when there are no options left and user presses no options available button (Check if possible)
    public void noOptions(View view){
        try{
            // Stopping and releasing before recreating lets each sound play from its start. The
            // catch covers a player that is already released or was never created.
            mistakeplayer.stop();
            mistakeplayer.release();
            tickplayer.stop();
            tickplayer.release();
        }
        catch(Exception e){
            e.printStackTrace();
        }
        TextView matchesCount = findViewById(R.id.StageNovice_MatchesCount);
        mistakeplayer = MediaPlayer.create(this,R.raw.mistake);
        tickplayer = MediaPlayer.create(this,R.raw.check);
        final TextView MistakeIcon = findViewById(R.id.Novice_Mistake);
        final TextView TickIcon = findViewById(R.id.Novice_Tick);
        //Options still exist (Mistake)
        if (CACSize > 0){
            selectedArray = new cardCollection[3];
            StagePass = false;
            // A wrong no-options claim costs 800 points and 15000 ms. The time change applies when
            // countdownStart rebuilds the timer.
            ScoreNum = ScoreNum - 800;
            timeLeft = timeLeft - 15000;
            MistakeIcon.setVisibility(View.VISIBLE);
            Timer mistakeTimer = new Timer();
            mistakeTimer.schedule(new TimerTask() {
                public void run() {
                    // Each timer runs one task, so it is cancelled there to end its thread.
                    mistakeTimer.cancel();
                    runOnUiThread(new Runnable(){
                        public void run(){
                            MistakeIcon.setVisibility(View.INVISIBLE);
                        }
                    });
                }
            }, 700);
            try{
                mistakeplayer.start();
            }
            catch(Exception e){
                e.printStackTrace();
            }
            // A penalty that takes the score to 0 or below resets it to 0 and deals a new round
            // here.
            if (ScoreNum <= 0){
                ScoreNum = 0;
                beginGame();
            }
        }
        //No options left (Correct)
        else{
            // A correct claim earns the same reward as a correct match: 1000 points and 2000 ms.
            selectedArray = new cardCollection[3];
            ScoreNum = ScoreNum + 1000;
            timeLeft = timeLeft + 2000;
            TickIcon.setVisibility(View.VISIBLE);
            Timer tickTimer = new Timer();
            tickTimer.schedule(new TimerTask() {
                public void run() {
                    tickTimer.cancel();
                    runOnUiThread(new Runnable(){
                        public void run(){
                            TickIcon.setVisibility(View.INVISIBLE);
                        }
                    });
                }
            }, 700);
            try{
                tickplayer.start();
            }
            catch(Exception e){
                e.printStackTrace();
            }
        }
        // Progress is a percentage of the target: 2000 of 4000 points sets 50.
        matchBar.setProgress(Math.round(ScoreNum/ScoreNumMax*100),true);
        matchesCount.setText(Math.round(ScoreNum) + "/" + Math.round(ScoreNumMax));
        if (ScoreNum >= ScoreNumMax){
            // Reaching the target passes and advances the stage before goResults saves them.
            StagePass = true;
            StageNum++;
            goResults();
        }
        else{
            // Restarts the timer with the adjusted timeLeft, then deals the next round.
            countdownStart();
            beginGame();
        }
    }

    //Process when 1 card is selected at a time
    public void checkSelectedCard() {
        try{
            mistakeplayer.stop();
            mistakeplayer.release();
            tickplayer.stop();
            tickplayer.release();
        }
        catch(Exception e){
            e.printStackTrace();
        }
        mistakeplayer = MediaPlayer.create(this,R.raw.mistake);
        tickplayer = MediaPlayer.create(this,R.raw.check);
        final TextView MistakeIcon = findViewById(R.id.Novice_Mistake);
        final TextView TickIcon = findViewById(R.id.Novice_Tick);
        boolean mistakeEscape = true;
        // Sorting both sides puts the same three cards in the same order whatever the tap order.
        // This relies on cardCollection's natural ordering. Arrays.equals then compares element by
        // element with equals.
        selectedArray[0] = selectedCard1;
        selectedArray[1] = selectedCard2;
        selectedArray[2] = selectedCard3;
        Arrays.sort(selectedArray);
        for (int i = 0; i < CCCSize; i++) {
            cardCollection[] combination = cardCheckCombinations.get(i);
            //Sorting pairs array for checking of pairs
            Arrays.sort(combination);
            if (Arrays.equals(combination, selectedArray)) {
                TickIcon.setVisibility(View.VISIBLE);
                Timer tickTimer = new Timer();
                tickTimer.schedule(new TimerTask() {
                    public void run() {
                        tickTimer.cancel();
                        runOnUiThread(new Runnable() {
                            public void run() {
                                TickIcon.setVisibility(View.INVISIBLE);
                            }
                        });
                    }
                }, 700);
                try{
                    tickplayer.start();
                }
                catch(Exception e){
                    e.printStackTrace();
                }
                mistakeEscape = false;
                // Removing the match keeps the same triple from scoring twice, and CCCSize shrinks
                // with it.
                cardCheckCombinations.remove(i);
                CCCSize = cardCheckCombinations.size();
                cardHintCombinations.remove(combination);
                // Any iterations left in this loop now compare against an all-null array and
                // cannot match again.
                selectedArray = new cardCollection[3];
                // A correct pick adds 1000 points and 2000 ms.
                ScoreNum = ScoreNum + 1000;
                timeLeft = timeLeft + 2000;
                TextView matchesCount = findViewById(R.id.StageNovice_MatchesCount);
                matchesCount.setText(Math.round(ScoreNum) + "/" + Math.round(ScoreNumMax));
                if (ScoreNum >= ScoreNumMax) {
                    StagePass = true;
                    StageNum++;
                    goResults();
                } else {
                    countdownStart();
                    beginGame();
                }
            }
        }
        if (mistakeEscape) {
            MistakeIcon.setVisibility(View.VISIBLE);
            Timer mistakeTimer = new Timer();
            mistakeTimer.schedule(new TimerTask() {
                public void run() {
                    mistakeTimer.cancel();
                    runOnUiThread(new Runnable(){
                        public void run(){
                            MistakeIcon.setVisibility(View.INVISIBLE);
                        }
                    });
                }
            }, 700);
            selectedArray = new cardCollection[3];
            // A wrong pick costs 3000 ms and 800 points. The timer restarts at once with the
            // reduced time, and CountDownTimer calls onFinish right away if that time is 0 or
            // less, which ends the stage as a loss.
            timeLeft = timeLeft - 3000;
            countdownStart();
            ScoreNum = ScoreNum - 800;
            if (ScoreNum <= 0){
                ScoreNum = 0;
            }
            TextView matchesCount = findViewById(R.id.StageNovice_MatchesCount);
            matchesCount.setText(Math.round(ScoreNum) + "/" + Math.round(ScoreNumMax));
            //Game Mistake
            try{
                mistakeplayer.start();
            }
            catch(Exception e){
                e.printStackTrace();
            }
            if (ScoreNum <= 0){
                ScoreNum = 0;
            }
            // A new round follows a mistake, so the player cannot retry the same cards.
            beginGame();
        }
        // Runs after both outcomes, so the bar shows the score after this answer.
        matchBar.setProgress(Math.round(ScoreNum/ScoreNumMax*100),true);
    }

    //Function to start the countdown
    public  void countdownStart(){
        Log.d("TimerCheck",String.valueOf(timeLeft)); //Debug timer
        try{
            // Cancelling first leaves only one timer counting down.
            counter.cancel();
        }
        catch(Exception e){
            e.printStackTrace();
        }
        // A new timer from the current timeLeft, ticking once per second.
        counter = new CountDown(timeLeft, 1000);
        counter.start();
    }

    //Countdown function for game
    public class CountDown extends CountDownTimer {
        public CountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        //Time left each second
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division shows whole seconds, so 27500 ms shows 27.
            secondsLeft.setText("" + millisUntilFinished / 1000);
            // Recording the remaining time lets countdownStart resume from where the timer stood,
            // plus any bonus or minus any penalty.
            timeLeft = millisUntilFinished;
            // The animated setProgress overload exists from API 24, so older devices skip the bar
            // update.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                timeBar.setProgress((int)timeLeft/1000,true);
            }
        }
        //Time ran out
        @Override
        public void onFinish() {
            // StagePass is set true only just before a direct goResults call, so a timeout saves a
            // failed stage.
            goResults();
        }
    }

    //Exit Activity when Game Ended (For both Stage Pass & Fail)
    public void goResults(){
        //Cancel countdown when exiting. Means, game has ended (Won or Lost)
        try{
            counter.cancel();
        }
        catch(Exception e){
            e.printStackTrace();
        }
        // Both passed and failed stages return to the Stage screen, which reads the saved
        // StagePass and StageNum.
        Intent intent = new Intent(this, Stage.class);
        SharedPreferences sp = getApplicationContext().getSharedPreferences("My Prefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("StagePass", StagePass);
        editor.putInt("StageNum",StageNum);
        // StageAd counts finished stages across sessions. It is read, incremented and saved each
        // time a stage ends.
        StageAd = sp.getInt("StageAd", 0);
        StageAd++;
        editor.putInt("StageAd", StageAd);
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // the next screen reads the new values.
        editor.apply();
        startActivity(intent);
        //Slide direction depends on Stage Pass
        if (StagePass) {
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        }else{
            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        }
        // The stage is over: closing its screen keeps a later return from saving and showing it
        // again.
        finish();
    }

    //-------------------------------- Transitions
    //Exit Activity when user manually quits Activity
    public void goHome(View view){
        //Starts HomePage
        Intent homeIntent = new Intent(this,HomePage.class);
        // Starts HomePage and stops the timer, but this activity is not finished.
        startActivity(homeIntent);
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        //Cancel countdown when exiting
        try{
            counter.cancel();
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    //-------------------------------- Transitions
    //Exit Activity when user clicks the back button
    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity, and the transition call follows it so the
        // slide applies to that exit.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        //Cancel countdown when exiting
        try{
            counter.cancel();
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    //-------------------------------- Activity Controls and misc.
    //Stuff and methods done in this order when app is stopped.
    @Override
    protected void onStop() {
        // The countdown stops while the activity is hidden, so it cannot reach goResults in the
        // background.
        try{
            counter.cancel();
        }
        catch(Exception e){
            e.printStackTrace();
        }
        super.onStop();
    }

    //Sound effects are released when the Activity is gone
    @Override
    protected void onDestroy() {
        try{
            mistakeplayer.release();
            tickplayer.release();
        }
        catch(Exception e){
            e.printStackTrace();
        }
        super.onDestroy();
    }

    //Stuff and methods done in this order when app is resumed. (From background)
    @Override
    protected void onRestart() {
        // The stage does not resume on return. A 1 ms timer ends almost at once, and its onFinish
        // sends the player to results as a fail.
        timeLeft = 1;
        counter = new CountDown(timeLeft, 1000);
        counter.start();
        super.onRestart();
    }
}
