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

/**
 * Activity for one stage. Cards 1 and 2 are fixed, and the player completes a combination with one
 * of six further cards or presses no-options. Each answer changes the score and the remaining time
 * before a new puzzle is dealt.
 */
public class stage_novice2 extends AppCompatActivity {
    // Initializing cards required
    ImageButton card1, card2, card3, card4, card5, card6, card7, card8;
    cardCollection chosenCard1, chosenCard2, chosenCard3, chosenCard4, chosenCard5, chosenCard6, chosenCard7, chosenCard8;
    ArrayList<String> cardBase = new ArrayList<>(); // Storing the Names of the cards in a String array.
    ArrayList<cardCollection[]> cardAllCombinations = new ArrayList<>(); // Combinations of cards 1 and 2 with each of the other cards on-screen.
    ArrayList<cardCollection[]> cardCheckCombinations = new ArrayList<>(); // The valid combinations the player's selection is checked against.
    ArrayList<cardCollection[]> cardHintCombinations = new ArrayList<>(); // The valid combinations kept for hints.
    cardCollection[] tempArray = new cardCollection[3]; // This will be the temporary array where our 3 possible card orders are assigned.
    cardCollection selectedCard1, selectedCard2, selectedCard3; // This is the player's selected cards they have pressed.
    cardCollection[] selectedArray = new cardCollection[3]; // This will be the array where our 3 selected cards will be in the sequence the player has picked.
    cardCheck checkAnswers; // Used to check whether a 3-card combination is a correct answer.

    // Timer
    float ScoreNum = 0;
    float ScoreNumMax;
    int StageNum;
    int StageAd;
    int CACSize;
    int CCCSize;
    boolean StagePass = false;
    long timeLeft = 60000;
    ProgressBar timeBar, matchBar;
    TextView secondsLeft;
    boolean hintTitleShown = false;
    /**
     * Built but not started. It gives the first cancel() in countdownStart an object to act on
     * before the real countdown is created from timeLeft.
     */
    CountDown counter = new CountDown(timeLeft, 1000);

    MediaPlayer mistakeplayer, tickplayer; // MediaPlayer for Correct and Wrong answer Sounds.

    boolean card1Pressed = false;
    boolean card2Pressed = false;
    boolean card3Pressed = false;
    boolean card4Pressed = false;
    boolean card5Pressed = false;
    boolean card6Pressed = false;
    boolean card7Pressed = false;
    boolean card8Pressed = false;

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // To get Core Function
        GlobalFuncs globalFuncs = new GlobalFuncs();

        setContentView(R.layout.activity_stage_novice2);

        Typeface faSolid = Typeface.createFromAsset(getAssets(), "fonts/fa_solid.ttf");
        TextView homeBtn = findViewById(R.id.StageNovice2_Btn_1);
        homeBtn.setTypeface(faSolid);

        Typeface faRegular = Typeface.createFromAsset(getAssets(), "fonts/fa_regular.ttf");
        TextView mistakeIcon = findViewById(R.id.Novice_Mistake);
        mistakeIcon.setTypeface(faRegular);
        TextView tickIcon = findViewById(R.id.Novice_Tick);
        tickIcon.setTypeface(faRegular);


        // Finding stuff in XML.
        secondsLeft = findViewById(R.id.StageNovice2_SecondsCount);
        timeBar = findViewById(R.id.StageNovice2_TimeBar);
        matchBar = findViewById(R.id.StageNovice2_MatchesBar);
        final TextView matchesCount = findViewById(R.id.StageNovice2_MatchesCount);
        ImageButton questionCard = findViewById(R.id.StageNovice2_Card3);
        questionCard.setBackgroundResource(R.drawable.question);

        mistakeplayer = MediaPlayer.create(this, R.raw.mistake);
        tickplayer = MediaPlayer.create(this, R.raw.check);


        // Sets Full Screen
        globalFuncs.FullScreenCall(getWindow().getDecorView());

        // SharedPreferences to take the values from Checkpoints
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("My Prefs", MODE_PRIVATE);

        // Call on values in Checkpoints to use to get Stages
        StageNum = prefs.getInt("StageNum", 0);

        timeBar.setIndeterminate(false);
        timeBar.setProgress(20,true);

        matchBar.setIndeterminate(false);
        matchBar.setProgress(Math.round(ScoreNumMax),true);

        // Time and target scale with StageNum counted from stage 20. StageNum 24 gives 30000 -
        // 4*500 = 28000 ms and a target of 1000 + 4*1000 = 5000 points. StageNum 20 gives 30000 ms
        // and 1000 points.
        timeLeft = 30000 - ((StageNum-20) * 500);
        ScoreNumMax = 1000 + ((StageNum-20) * 1000);

        // The cast applies before the division, so the bar counts whole seconds, e.g. 28000 ms
        // gives a maximum of 28.
        timeBar.setMax((int) timeLeft/1000);



        matchesCount.setText(Math.round(ScoreNum) + "/" + Math.round(ScoreNumMax));

        // tickplayer Stopper
        try {
            tickplayer.stop();
            tickplayer.release();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // MediaPlayer.create returns a player that is already prepared. If prepare() throws here,
        // the error is only logged and start() still runs.
        tickplayer = MediaPlayer.create(this, R.raw.check);
        try {
            tickplayer.prepare();
        } catch (Exception e) {
            Log.d("AudioError", String.valueOf(e));
        }
        tickplayer.start();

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
        globalFuncs.FullScreenCall(getWindow().getDecorView());
    }
    public void beginGame() {

        // SharedPreferences to take the values from Checkpoints
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("My Prefs", MODE_PRIVATE);
        // StageNum is reread from preferences for every new puzzle, so only a value written by
        // goResults carries across puzzles.
        StageNum = prefs.getInt("StageNum", 0);

        hintTitleShown = false;
        TextView StageNumView = findViewById(R.id.StageNovice2Num);
        StageNumView.setText("Stage\n" + String.valueOf(StageNum));


        // Clears the cardBase and the combination lists for a new puzzle
        cardBase = new ArrayList<>();
        cardAllCombinations = new ArrayList<>();
        cardCheckCombinations = new ArrayList<>();

        // Randomly generates 1st card
        chosenCard1 = new cardCollection();
        card1 = findViewById(R.id.StageNovice2_Card1);
        card1.setBackgroundResource(chosenCard1.getChosenSource());
        card1Pressed = true;
        cardBase.add(chosenCard1.getName());

        // Randomly generates 2nd card and checks if it is the same as 1st card, if no, it saves the card generated into a String array.
        chosenCard2 = new cardCollection();
        // checkCard2 and the checks for cards 3 to 8 redraw until the name is not yet in cardBase,
        // recursing once per redraw, so each of those cards differs from every card dealt before
        // it.
        checkCard2();
        card2Pressed = true;

        // Randomly generates 3rd card and checks if it is the same as 1st and 2nd card, if no, it saves the card generated into a String array.
        chosenCard3 = new cardCollection();
        checkCard3();
        card3Pressed = true;

        // Randomly generates 4th card and checks if it is the same as 1st and 2nd and 3rd card, if no, it saves the card generated into a String array.
        chosenCard4 = new cardCollection();
        checkCard4();

        // Randomly generates 5th card and checks if it is the same as 1st and 2nd and 3rd and 4th card, if no, it saves the card generated into a String array.
        chosenCard5 = new cardCollection();
        checkCard5();

        // Randomly generates 6th card and checks if it is the same as 1st and 2nd and 3rd and 4th and 5th card, if no, it saves the card generated into a String array.
        chosenCard6 = new cardCollection();
        checkCard6();
        card3Pressed = true;

        // Randomly generates 7th card and checks if it is the same as 1st and 2nd and 3rd and 4th and 5th and 6th card, if no, it saves the card generated into a String array.
        chosenCard7 = new cardCollection();
        checkCard7();

        // Randomly generates 8th card and checks if it is the same as 1st and 2nd and 3rd and 4th and 5th and 6th and 7th card, if no, it saves the card generated into a String array.
        chosenCard8 = new cardCollection();
        checkCard8();

        // Enables all Cards
        card1.setEnabled(true);
        card2.setEnabled(true);
        card3.setEnabled(true);
        card4.setEnabled(true);
        card5.setEnabled(true);
        card6.setEnabled(true);
        card7.setEnabled(true);
        card8.setEnabled(true);

        // Adding cards 1 and 2 together with each other card into the List
        addTocardAllCombi(chosenCard1, chosenCard2, chosenCard3);
        addTocardAllCombi(chosenCard1, chosenCard2, chosenCard4);
        addTocardAllCombi(chosenCard1, chosenCard2, chosenCard5);
        addTocardAllCombi(chosenCard1, chosenCard2, chosenCard6);
        addTocardAllCombi(chosenCard1, chosenCard2, chosenCard7);
        addTocardAllCombi(chosenCard1, chosenCard2, chosenCard8);

        // Taken before setAnswers, which uses it as the loop bound and shrinks it as combinations
        // are dropped.
        CACSize = cardAllCombinations.size();


        card1.setBackgroundResource(chosenCard1.getChosenSource()); // Card 1
        card2.setBackgroundResource(chosenCard2.getChosenSource()); // Card 2
        card3.setBackgroundResource(chosenCard3.getChosenSource()); // Card 3
        card3Pressed = false;
        card4.setBackgroundResource(chosenCard4.getChosenSource()); // Card 4
        card4Pressed = false;
        card5.setBackgroundResource(chosenCard5.getChosenSource()); // Card 5
        card5Pressed = false;
        card6.setBackgroundResource(chosenCard6.getChosenSource()); // Card 6
        card6Pressed = false;
        card7.setBackgroundResource(chosenCard7.getChosenSource()); // Card 7
        card7Pressed = false;
        card8.setBackgroundResource(chosenCard8.getChosenSource()); // Card 8
        card8Pressed = false;

        selectedCard1 = chosenCard1; // To set selectedCard1 to card1
        selectedCard2 = chosenCard2; // To set selectedCard2 to card2

        setAnswers();
    } // This Script sets the Images and Sounds to the correct initial value

    @Override
    protected void onStop() {
        try {
            counter.cancel(); // Stops Timer
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        try {
            mistakeplayer.release(); // Frees the answer sounds
            tickplayer.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onPause(){
        super.onPause();
    }

    @Override
    protected void onRestart() {
        // A nearly expired timer ends the stage once the activity comes back
        timeLeft = 1;
        // onStop cancels the counter, so returning to the activity does not resume the old
        // countdown. A 1 ms countdown reaches onFinish and goResults almost at once.
        counter = new CountDown(timeLeft, 1000);
        counter.start();

        super.onRestart();
    }

    public void goHome(View v) {
        // To go back to Home Page
        Intent gohome = new Intent(this, HomePage.class);
        startActivity(gohome); //activity change
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

        try {
            counter.cancel(); // Stops Timer
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        try {
            counter.cancel(); // Stops Timer
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Script to check for repeated Card Value 2
    public void checkCard2() {
        if (cardBase.contains(chosenCard2.getName())) {
            chosenCard2 = new cardCollection();
            checkCard2();
        } else {
            // Assign Number Card 2 if there is no repetition in the Array
            card2 = findViewById(R.id.StageNovice2_Card2);
            card2.setBackgroundResource(chosenCard2.getChosenSource());
            cardBase.add(chosenCard2.getName());
        }
    }

    // Script to check for repeated Card Value 3
    public void checkCard3() {
        if (cardBase.contains(chosenCard3.getName())) {
            chosenCard3 = new cardCollection();
            checkCard3();
        } else {
            // Assign Number Card 3 to the fourth button
            card3 = findViewById(R.id.StageNovice2_Card4);
            // Card 3 is shown on the StageNovice2_Card4 view because StageNovice2_Card3 holds
            // the question image set in onCreate. Cards 4 to 8 are shifted by one view in the
            // same way.
            card3.setBackgroundResource(chosenCard3.getChosenSource());
            cardBase.add(chosenCard3.getName());
        }
    }

    // Script to check for repeated Card Value 4
    public void checkCard4() {
        if (cardBase.contains(chosenCard4.getName())) {
            chosenCard4 = new cardCollection();
            checkCard4();
        }
        else {
            // Assign Number Card 4 if there is no repetition in the Array
            card4 = findViewById(R.id.StageNovice2_Card5);
            card4.setBackgroundResource(chosenCard4.getChosenSource());
            cardBase.add(chosenCard4.getName());
            }
    }

    // Script to check for repeated Card Value 5
    public void checkCard5() {
        if (cardBase.contains(chosenCard5.getName())) {
            chosenCard5 = new cardCollection();
            checkCard5();
        } else {
            // Assign Number Card 5 if there is no repetition in the Array
            card5 = findViewById(R.id.StageNovice2_Card6);
            card5.setBackgroundResource(chosenCard5.getChosenSource());
            cardBase.add(chosenCard5.getName());
        }
    }

    // Script to check for repeated Card Value 6
    public void checkCard6() {
        if (cardBase.contains(chosenCard6.getName())) {
            chosenCard6 = new cardCollection();
            checkCard6();
        } else {
            // Assign Number Card 6 if there is no repetition in the Array
            card6 = findViewById(R.id.StageNovice2_Card7);
            card6.setBackgroundResource(chosenCard6.getChosenSource());
            cardBase.add(chosenCard6.getName());
        }
    }

    // Script to check for repeated Card Value 7
    public void checkCard7() {
        if (cardBase.contains(chosenCard7.getName())) {
            chosenCard7 = new cardCollection();
            checkCard7();
        } else {
            // Assign Number Card 7 if there is no repetition in the Array
            card7 = findViewById(R.id.StageNovice2_Card8);
            card7.setBackgroundResource(chosenCard7.getChosenSource());
            cardBase.add(chosenCard7.getName());
        }
    }

    // Script to check for repeated Card Value 8
    public void checkCard8() {
        if (cardBase.contains(chosenCard8.getName())) {
            chosenCard8 = new cardCollection();
            checkCard8();
        } else {
            // Assign Number Card 8 if there is no repetition in the Array
            card8 = findViewById(R.id.StageNovice2_Card9);
            card8.setBackgroundResource(chosenCard8.getChosenSource());
            cardBase.add(chosenCard8.getName());
        }
    }
    // Beyond here is where the player selects cards.

    // Card 1 and 2 isn't selectable because it has been selected.
    // If Card 3 is clicked
    public void onCard3Click(View v) {
        selectedCard3 = chosenCard3; // To set selectedCard3 to card3
        checkSelectedCard();        // Execute matching of Array of Selected Cards with Answer Set.
    }

    // If Card 4 is clicked
    public void onCard4Click(View v) {
        selectedCard3 = chosenCard4; // To set selectedCard3 to card4
        checkSelectedCard();        // Execute matching of Array of Selected Cards with Answer Set.
    }

    // If Card 5 is clicked
    public void onCard5Click(View v) {
        selectedCard3 = chosenCard5; // To set selectedCard3 to card5
        checkSelectedCard();        // Execute matching of Array of Selected Cards with Answer Set.
    }

    // If Card 6 is clicked
    public void onCard6Click(View v) {
        selectedCard3 = chosenCard6; // To set selectedCard3 to card6
        checkSelectedCard();        // Execute matching of Array of Selected Cards with Answer Set.
    }

    // If Card 7 is clicked
    public void onCard7Click(View v) {
        selectedCard3 = chosenCard7; // To set selectedCard3 to card7
        checkSelectedCard();        // Execute matching of Array of Selected Cards with Answer Set.
    }

    // If Card 8 is clicked
    public void onCard8Click(View v) {
        selectedCard3 = chosenCard8; // To set selectedCard3 to card8
        checkSelectedCard();        // Execute matching of Array of Selected Cards with Answer Set.
    }

    // This will add a combination of 3 cards to the list of all combinations.
    public void addTocardAllCombi(cardCollection inputCard1, cardCollection inputCard2, cardCollection inputCard3) {
        // A fresh array per call is required. Reusing one array would leave every list entry
        // pointing at the last combination added.
        tempArray = new cardCollection[3];
        tempArray[0] = inputCard1;
        tempArray[1] = inputCard2;
        tempArray[2] = inputCard3;
        cardAllCombinations.add(tempArray);
    }


    // This portion will run script to check which combination of answers is right.
    // Combinations that cardCheck rejects are removed; the remaining ones become the answer and hint lists.
    public void setAnswers() {


        for (int i = 0; i < CACSize; i++) {
            cardCollection[] tempArray = cardAllCombinations.get(i);
            checkAnswers = new cardCheck(tempArray[0], tempArray[1], tempArray[2]);
            checkAnswers.checkAnswer();

            if (checkAnswers.getAnswerStatus() == false) {
                // Removing shifts the next combination into index i, so i is stepped back to test
                // it, and CACSize is refreshed so the loop bound matches the shorter list.
                cardAllCombinations.remove(i);
                i=i-1;
                CACSize = cardAllCombinations.size();
            }
        }

        // After filtering, CACSize is the number of valid combinations. noOptions relies on it
        // being zero only when no valid combination is on screen.
        for (int i = 0; i < CACSize; i++) {
            cardCollection[] combination = cardAllCombinations.get(i);
            cardCheckCombinations.add(combination);
            // Both lists receive the same array objects, which lets checkSelectedCard remove a
            // matched entry from the hint list by reference.
            cardHintCombinations.add(combination);
        }

        CCCSize = cardCheckCombinations.size();

        Log.d("CheckOriginalSize", String.valueOf(CACSize));
        for (int i = 0; i < CACSize; i++) {
            cardCollection[] combination = cardAllCombinations.get(i);
            Log.d("CheckOriginalCombi", combination[0].getName() + ", " + combination[1].getName() + ", " + combination[2].getName() + ", "  );
        }
    }

    // If a player presses no options.
    public void noOptions(View v) {
        // Both players are released and recreated on every answer, so each sound plays from a
        // freshly created player.
        try {
            mistakeplayer.stop();
            mistakeplayer.release();
            tickplayer.stop();
            tickplayer.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        final TextView matchesCount = findViewById(R.id.StageNovice2_MatchesCount);
        mistakeplayer = MediaPlayer.create(this, R.raw.mistake);
        tickplayer = MediaPlayer.create(this, R.raw.check);
        final TextView MistakeIcon = findViewById(R.id.Novice_Mistake);
        final TextView TickIcon = findViewById(R.id.Novice_Tick);

        // CACSize > 0 means at least one valid combination was on screen, so pressing no-options
        // counts as a mistake.
        if (CACSize > 0) {
            // There was a valid combination, so it deducts 800 points and 8 seconds
            selectedArray = new cardCollection[3]; // We reset this empty again to ensure that it doesn't carry the wrong values over.
            StagePass = false;
            ScoreNum = ScoreNum - 800;
            timeLeft = timeLeft - 8000;

            // This will show the Mistake icon and then hide it after 0.7 seconds.
            MistakeIcon.setVisibility(View.VISIBLE);
            Timer mistakeTimer = new Timer();

            mistakeTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Each timer runs one task, so it is cancelled there to end its thread.
                    mistakeTimer.cancel();
                    // The TimerTask runs on the Timer's own background thread, so the view change
                    // is posted to the UI thread. A new Timer is created for every answer.
                    stage_novice2.this.runOnUiThread(new Runnable() {
                        public void run() {
                            MistakeIcon.setVisibility(View.INVISIBLE);
                        }
                    });
                }
            },700); // This is the time for how long the Mistake icon will appear for.

            // Mistake Sounds player
            try {
                mistakeplayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The score is clamped at 0 and the puzzle redealt when the penalty takes it to zero
            // or below.
            if (ScoreNum <= 0) {
                ScoreNum = 0;
                beginGame(); // This is to generate a whole new set of Puzzles.
            }
        } else {

            // There was no valid combination, so it adds 1000 points and 3 seconds
            selectedArray = new cardCollection[3]; // We reset this empty again to ensure that it doesn't carry the wrong values over.
            ScoreNum = ScoreNum + 1000;
            timeLeft = timeLeft + 3000;


            // This will show the Tick icon and then hide it after 0.7 seconds.
            TickIcon.setVisibility(View.VISIBLE);
            Timer tickTimer = new Timer();

            tickTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    tickTimer.cancel();
                    stage_novice2.this.runOnUiThread(new Runnable() {
                        public void run() {
                            TickIcon.setVisibility(View.INVISIBLE);
                        }
                    });
                }
            },700); // This is the time for how long the Tick icon will appear for.

            // Correct Sounds player
            try {
                tickplayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Progress is the score as a percentage of the target, e.g. 2000 of 5000 gives 40.
        matchBar.setProgress(Math.round((ScoreNum/ScoreNumMax) * 100),true);
        matchesCount.setText(Math.round(ScoreNum) + "/" + Math.round(ScoreNumMax));

        // Reaching the target passes the stage. Otherwise the counter
        // restarts from the adjusted timeLeft, and a timeLeft of zero or less makes CountDownTimer
        // finish at once and open the results.
        if (ScoreNum >= ScoreNumMax) {
            StagePass = true;
            StageNum++;
            goResults();
        } else {
            countdownStart();
            beginGame(); // This is to generate a whole new set of Puzzles.
        }
    }

    // If a player presses a combination of 3 cards.
    public void checkSelectedCard() {
        try {
            mistakeplayer.stop();
            mistakeplayer.release();
            tickplayer.stop();
            tickplayer.release();
        } catch (Exception e) {
            e.printStackTrace();
        }

        mistakeplayer = MediaPlayer.create(this, R.raw.mistake);
        tickplayer = MediaPlayer.create(this, R.raw.check);

        final TextView MistakeIcon = findViewById(R.id.Novice_Mistake);
        final TextView TickIcon = findViewById(R.id.Novice_Tick);

        // This will be the section of comparing Card 1, 2 and 3 when they are each in the right sequence.
        selectedArray[0] = selectedCard1;
        selectedArray[1] = selectedCard2;
        selectedArray[2] = selectedCard3;
        // Sorting both arrays makes the comparison ignore the order in which the three cards were
        // picked. Arrays.sort on objects needs cardCollection to be Comparable, otherwise it
        // throws ClassCastException.
        Arrays.sort(selectedArray);

        boolean wrong = true;
        for (int i = 0; i < CCCSize; i++) {
            cardCollection[] combination = cardCheckCombinations.get(i);
            // The stored array is sorted in place, so the same object held in cardHintCombinations
            // is reordered too.
            Arrays.sort(combination);

            // Arrays.equals compares the slots pairwise with equals, so a match needs the same
            // three cards after sorting.
            if (Arrays.equals(combination, selectedArray)) {

                // This will show the Tick icon and then hide it after 0.7 seconds.
                TickIcon.setVisibility(View.VISIBLE);
                Timer tickTimer = new Timer();

                tickTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        tickTimer.cancel();
                        stage_novice2.this.runOnUiThread(new Runnable() {
                            public void run() {
                                TickIcon.setVisibility(View.INVISIBLE);
                            }
                        });
                    }
                },700); // This is the time for how long the Tick icon will appear for.

                // Correct Sounds player
                try {
                    tickplayer.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                cardCheckCombinations.remove(i);
                CCCSize = cardCheckCombinations.size();
                cardHintCombinations.remove(combination);
                selectedArray = new cardCollection[3]; // We reset this empty again to ensure that it doesn't carry the wrong values over.
                wrong = false; // If any of the Array matches, then we say it is right.
                timeLeft = timeLeft + 3000;
                ScoreNum = ScoreNum + 1000;
                TextView matchesCount = findViewById(R.id.StageNovice2_MatchesCount);
                matchesCount.setText(Math.round(ScoreNum) + "/" + Math.round(ScoreNumMax));

                if (ScoreNum >= ScoreNumMax) {
                    StagePass = true;
                    StageNum++;
                    goResults();
                } else {
                    countdownStart();
                    beginGame(); // This is to generate a whole new set of Puzzles.
                }
            }
        }

        if (wrong==true) {
            // This sequence is where if it is a wrong 3-card selection, if will show the "MISTAKE!"

            // This will show the Mistake icon and then hide it after 0.7 seconds.
            MistakeIcon.setVisibility(View.VISIBLE);
            Timer mistakeTimer = new Timer();

            mistakeTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mistakeTimer.cancel();
                    stage_novice2.this.runOnUiThread(new Runnable() {
                        public void run() {
                            MistakeIcon.setVisibility(View.INVISIBLE);
                        }
                    });
                }
            },700); // This is the time for how long the Mistake icon will appear for.

            // If it is a wrong combi, it deducts 3 seconds and 800 points and restarts the counter
            selectedArray = new cardCollection[3]; // We reset this empty again to ensure that it doesn't carry the wrong values over.

            // The counter restarts from the reduced time straight away. A wrong pick costs 3000 ms
            // here, while missing a valid combination in noOptions costs 8000 ms.
            timeLeft = timeLeft - 3000;
            countdownStart();
            // The 800-point penalty never takes the score below 0.
            if (ScoreNum - 800 <= 0) {
                ScoreNum = 0;
            } else {
                ScoreNum = ScoreNum - 800;
            }
            TextView matchesCount = findViewById(R.id.StageNovice2_MatchesCount);
            matchesCount.setText(Math.round(ScoreNum) + "/" + Math.round(ScoreNumMax));

            // Mistake Sounds player
            try {
                mistakeplayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (ScoreNum <= 0) {
                ScoreNum = 0;
            }
            beginGame(); // This is to generate a whole new set of Puzzles.
        }

        matchBar.setProgress(Math.round((ScoreNum/ScoreNumMax) * 100),true);
    }


    // This will restart the counter counting downwards from timeLeft.
    public void countdownStart() {
        Log.d("TimerCheck", String.valueOf(timeLeft));
        // Cancelling before replacing keeps only one countdown running, so two timers never
        // update timeLeft at once.
        try {
            counter.cancel(); // Stops Timer
        } catch (Exception e) {
            e.printStackTrace();
        }

        counter = new CountDown(timeLeft, 1000);
        counter.start();
    }

    public class CountDown extends CountDownTimer {

        public CountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division shows whole seconds, e.g. 27500 ms left shows 27.
            secondsLeft.setText(millisUntilFinished/1000 + "");
            // timeLeft tracks the remaining time so countdownStart can restart from it after a
            // bonus or penalty. The first tick comes at once, with the full time left.
            timeLeft = millisUntilFinished;

            // setProgress with an animate flag exists only from API 24 (N), hence the version
            // check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                timeBar.setProgress((int) timeLeft/1000,true);
            }
        }

        @Override
        public void onFinish() {
            goResults();
        }
    }

    /**
     * Writes the outcome for the Stage activity: StagePass, StageNum (already raised when the
     * target was reached) and a StageAd count that goes up by one on every call.
     */
    public void goResults() {
        try {
            counter.cancel(); // Stops Timer
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent campaignIntent = new Intent(this, Stage.class);
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("My Prefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("StagePass", StagePass);
        editor.putInt("StageNum", StageNum);

        StageAd = prefs.getInt("StageAd", 0);
        StageAd++;
        editor.putInt("StageAd", StageAd);

        editor.apply();

        startActivity(campaignIntent); //activity change
        // The slide direction marks the outcome: right-to-left after a pass, left-to-right
        // otherwise.
        if (StagePass) {
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        } else {
            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        }
        // The stage is over: closing its screen keeps a later return from saving and showing it
        // again.
        finish();
    }
}
