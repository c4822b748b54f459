/*
 * End screen for a time attack run. It takes the round, match, score and mistakes counts from the
 * launching intent and shows the first three. Each of those three is compared with its stored best
 * in the "My Prefs" store; any equal or higher value is saved and reveals that stat's marker icon.
 * A success sound is created at start, played once the texts are filled, and released when the
 * screen is destroyed. Home and back go to the menu, and restart opens a new time attack run.
 */
package com.renronex.game.match3gyulhap;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

public class TimeAttackResults extends AppCompatActivity {
    int ScoreNum;
    int RoundNum;
    int MatchNum;
    int MistakesNum;
    /**
     * Stored bests, loaded and possibly raised by checkHighScore before they are displayed.
     */
    int HighScoreScoreNum=0;
    int HighScoreRoundNum=0;
    int HighScoreMatchNum=0;
    int HighScoreMistakesNum=0;

    /**
     * Marker icons start invisible and are shown by checkHighScore for each stat that matched or
     * beat its record.
     */
    TextView SetHighScoreRoundIcon;
    TextView SetHighScoreMatchesIcon;
    TextView SetHighScoreScoreIcon;

    MediaPlayer resultsplayer;

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalFuncs globalFuncs = new GlobalFuncs();
        setContentView(R.layout.activity_time_attack_results);

        // add new fonts
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/fa_solid.ttf");
        TextView homeBtn = findViewById(R.id.TimeAttack_Btn_1);
        homeBtn.setTypeface(font);

        TextView restartBtn = findViewById(R.id.TimeAttack_Btn_RestartIcon);
        restartBtn.setTypeface(font);

        SetHighScoreRoundIcon = findViewById(R.id.TimeAttackResults_HighScoreRoundIcon);
        SetHighScoreMatchesIcon = findViewById(R.id.TimeAttackResults_HighScoreMatchesIcon);
        SetHighScoreScoreIcon = findViewById(R.id.TimeAttackResults_HighScoreScoreIcon);

        SetHighScoreRoundIcon.setTypeface(font);
        SetHighScoreMatchesIcon.setTypeface(font);
        SetHighScoreScoreIcon.setTypeface(font);

        SetHighScoreRoundIcon.setVisibility(View.INVISIBLE);
        SetHighScoreMatchesIcon.setVisibility(View.INVISIBLE);
        SetHighScoreScoreIcon.setVisibility(View.INVISIBLE);


        Intent intent = getIntent();
        // Each field is its own default, which is still 0 at this point, so a missing extra counts
        // as 0.
        ScoreNum = intent.getIntExtra("ScoreNum", ScoreNum);
        RoundNum = intent.getIntExtra("RoundNum",RoundNum);
        MatchNum = intent.getIntExtra("MatchNum",MatchNum);
        MistakesNum = intent.getIntExtra("MistakesNum",MistakesNum);


        // Created here and started at the end of onCreate; onDestroy releases it, so it lives as
        // long as the screen.
        resultsplayer = MediaPlayer.create(this, R.raw.stagesuccess);

        //Full-Screen Call
        globalFuncs.FullScreenCall(getWindow().getDecorView());

        TextView RoundText = findViewById(R.id.TimeAttackResults_RoundSubtitle);
        RoundText.setText(""+RoundNum);

        TextView MatchesText = findViewById(R.id.TimeAttackResults_MatchesSubtitle);
        MatchesText.setText(""+MatchNum);

        TextView ScoreText = findViewById(R.id.TimeAttackResults_ScoreSubtitle);
        ScoreText.setText(""+ScoreNum);
        // Must run after the extras are read and the icon views are looked up, since it compares
        // those values and changes the icons; the best-score texts below are set afterwards so
        // they show the updated records.
        checkHighScore();

        TextView HighScoreRoundText = findViewById(R.id.TimeAttackResults_HighScoreRoundSubtitle);
        HighScoreRoundText.setText(""+HighScoreRoundNum);

        TextView HighScoreMatchesText = findViewById(R.id.TimeAttackResults_HighScoreMatchesSubtitle);
        HighScoreMatchesText.setText(""+HighScoreMatchNum);

        TextView HighScoreScoreText = findViewById(R.id.TimeAttackResults_HighScoreScoreSubtitle);
        HighScoreScoreText.setText(""+HighScoreScoreNum);

        resultsplayer.start();
    }

    protected void onPostCreate (Bundle savedInstanceState){ // activity onPostCreate event
        super.onPostCreate(savedInstanceState);
    }

    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        GlobalFuncs globalFuncs = new GlobalFuncs();
        globalFuncs.FullScreenCall(getWindow().getDecorView());

    }

    @Override
    protected void onDestroy() {
        resultsplayer.release();
        super.onDestroy();
    }

    public void goHome(View view){
        Intent homeIntent = new Intent(this, HomePage.class);
        startActivity(homeIntent);
        overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
    }

    @Override
    public void onBackPressed() {
        // Back finishes this screen and then opens a fresh menu.
        super.onBackPressed();

        overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
        Intent homeIntent = new Intent(this, HomePage.class);
        startActivity(homeIntent);
    }

    /**
     * Each of the three stats is checked on its own with <=, so a tie also counts: with a stored
     * best of 12 rounds and a run of 12, the icon shows and 12 is written again.
     */
    public void checkHighScore() {
        SharedPreferences SP = getApplicationContext().getSharedPreferences("My Prefs", MODE_PRIVATE);
        SharedPreferences.Editor SPEditor = SP.edit();
        HighScoreRoundNum = SP.getInt("HighScoreRound", 0);
        HighScoreMatchNum = SP.getInt("HighScoreMatch", 0);
        HighScoreMistakesNum = SP.getInt("HighScoreMistakes", 0);
        HighScoreScoreNum = SP.getInt("HighScoreScore", 0);

        if (HighScoreRoundNum <= RoundNum ) {
            HighScoreRoundNum = RoundNum;
            SPEditor.putInt("HighScoreRound", HighScoreRoundNum);
            // Each improved stat is applied separately; later puts on the same editor go out with
            // the next apply call.
            SPEditor.apply();
            SetHighScoreRoundIcon.setVisibility(View.VISIBLE);
        }
        if (HighScoreMatchNum <= MatchNum) {
            HighScoreMatchNum = MatchNum;
            SPEditor.putInt("HighScoreMatch", HighScoreMatchNum);
            SPEditor.apply();
            SetHighScoreMatchesIcon.setVisibility(View.VISIBLE);
        }
        if (HighScoreScoreNum <= ScoreNum) {
            HighScoreScoreNum = ScoreNum;
            SPEditor.putInt("HighScoreScore", HighScoreScoreNum);
            SPEditor.apply();
            SetHighScoreScoreIcon.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Restart slides in the opposite direction to the home transition, from left to right.
     */
    public void goRestart(View view){
        Intent timeAttackIntent = new Intent(this, TimeAttack.class);
        startActivity(timeAttackIntent);
        overridePendingTransition(R.anim.slide_from_left,R.anim.slide_to_right);
    }

}
