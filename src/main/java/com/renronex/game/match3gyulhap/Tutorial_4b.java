/*
 * Runs a second one-question quiz screen with the scoring reversed from Tutorial_4a. checkCross
 * flashes RightIcon and plays the check clip, while checkTick flashes WrongIcon and plays the
 * mistake clip. Either tap hides both answer buttons and reveals the explanation labels and the
 * next button, and the feedback icon is hidden again after 700 ms. The view and player fields are
 * set in onCreate and used by both handlers, and onDestroy releases the players. goTutorial5
 * continues to Tutorial_5.
 */
package com.renronex.game.match3gyulhap;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class Tutorial_4b extends AppCompatActivity {

    /**
     * These views are cached in onCreate. checkCross and checkTick read them without lookups, so
     * those handlers need onCreate to have run.
     */
    TextView RightIcon, WrongIcon, TickIcon, CrossIcon, ShapeDifferentTextCheck, ShapeDifferentColorCheck, cardColorSameTextCheck;
    TextView  ShapeDifferentText,  ShapeDifferentColor, cardColorSameText, comboText;
    Button nextTutorial;
    /**
     * Each clip is created once in onCreate and released in onDestroy. Calls to start happen only
     * between those two points.
     */
    MediaPlayer mistakeplayer, tickplayer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        final GlobalFuncs globalFuncs = new GlobalFuncs();
        setContentView(R.layout.activity_tutorial_4b);

        Typeface fontawesome_solid = Typeface.createFromAsset(getAssets(), "fonts/fa_solid.ttf");
        TextView nextBtn = findViewById(R.id.Tutorial4b_Btn_1);
        nextBtn.setTypeface(fontawesome_solid);

        Typeface fontawesome_normal = Typeface.createFromAsset(getAssets(), "fonts/fa_regular.ttf");
        // The font is set through these local lookups. The fields below look up the same ids
        // again.
        TextView shapeDifferentTextCheck = findViewById(R.id.Tutorial4b_shapeDifferentTextCheck);
        shapeDifferentTextCheck.setTypeface(fontawesome_normal);
        TextView shapeColorDifferentTextCheck = findViewById(R.id.Tutorial4b_shapeColorDifferentTextCheck);
        shapeColorDifferentTextCheck.setTypeface(fontawesome_normal);
        TextView cardColorSameTextCheck = findViewById(R.id.Tutorial4b_cardColorSameTextCheck);
        cardColorSameTextCheck.setTypeface(fontawesome_normal);
        TextView crossCheckTutorial34b = findViewById(R.id.Tutorial4b_Cross);
        crossCheckTutorial34b.setTypeface(fontawesome_normal);
        TextView tickCheckTutorial34b = findViewById(R.id.Tutorial4b_Tick);
        tickCheckTutorial34b.setTypeface(fontawesome_normal);
        TextView rightTutorial34b = findViewById(R.id.Tutorial4b_Right);
        rightTutorial34b.setTypeface(fontawesome_normal);
        TextView wrongTutorial34b = findViewById(R.id.Tutorial4b_Wrong);
        wrongTutorial34b.setTypeface(fontawesome_normal);

        // The mistake and check clips come from raw resources and are reused on every answer.
        mistakeplayer = MediaPlayer.create(this,R.raw.mistake);
        tickplayer = MediaPlayer.create(this,R.raw.check);

        TickIcon = findViewById(R.id.Tutorial4b_Tick);
        CrossIcon = findViewById(R.id.Tutorial4b_Cross);
        ShapeDifferentText = findViewById(R.id.Tutorial4b_shapeDifferentText);
        ShapeDifferentTextCheck = findViewById(R.id.Tutorial4b_shapeDifferentTextCheck);
        ShapeDifferentColor = findViewById(R.id.Tutorial4b_shapeColorDifferentText);
        ShapeDifferentColorCheck = findViewById(R.id.Tutorial4b_shapeColorDifferentTextCheck);
        cardColorSameText = findViewById(R.id.Tutorial4b_cardColorSameText);
        this.cardColorSameTextCheck = findViewById(R.id.Tutorial4b_cardColorSameTextCheck);
        comboText = findViewById(R.id.Tutorial4b_ComboText);

        RightIcon = findViewById(R.id.Tutorial4b_Right);
        WrongIcon = findViewById(R.id.Tutorial4b_Wrong);

        nextTutorial = findViewById(R.id.Tutorial4b_Btn_1);

        // onResume and onRestoreInstanceState make the same call again after the screen returns.
        globalFuncs.FullScreenCall(getWindow().getDecorView());
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        GlobalFuncs globalFuncs = new GlobalFuncs();
        globalFuncs.FullScreenCall(getWindow().getDecorView());
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        GlobalFuncs globalFuncs = new GlobalFuncs();
        globalFuncs.FullScreenCall(getWindow().getDecorView());
    }



    public void goTutorial5(View view) {
        // Forward step to Tutorial_5. The slide pair must follow startActivity to apply to this
        // switch.
        Intent intent = new Intent(this, Tutorial_5.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
    }

    // On this card the cross is the correct answer
    public void checkCross(View view) {

        // The right-answer icon shows at once and is hidden about 700 ms later. For example, a tap
        // at t=0 hides it near t=700 ms.
        RightIcon.setVisibility(View.VISIBLE);

        java.util.Timer rightTimer = new java.util.Timer();
        rightTimer.schedule(
                new java.util.TimerTask() {
                    @Override
                    public void run() {
                        // Each timer runs one task, so it is cancelled there to end its thread.
                        rightTimer.cancel();
                        // The timer task runs on a background thread, but views may only be
                        // changed on the UI thread, so the hide is posted there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                RightIcon.setVisibility(View.INVISIBLE);
                            }
                        });
                    }
                },
                700
        );

        tickplayer.start();

        // Once both answer buttons are invisible they take no taps, so only the first answer on
        // this visit counts.
        CrossIcon.setVisibility(View.INVISIBLE);
        TickIcon.setVisibility(View.INVISIBLE);
        comboText.setVisibility(View.VISIBLE);
        ShapeDifferentText.setVisibility(View.VISIBLE);
        ShapeDifferentTextCheck.setVisibility(View.VISIBLE);
        ShapeDifferentColor.setVisibility(View.VISIBLE);
        ShapeDifferentColorCheck.setVisibility(View.VISIBLE);
        cardColorSameText.setVisibility(View.VISIBLE);
        cardColorSameTextCheck.setVisibility(View.VISIBLE);
        // The same views are revealed as in checkTick, so the explanation and the next button
        // appear regardless of which answer was chosen.
        nextTutorial.setVisibility(View.VISIBLE);

    }

    /**
     * Wrong answer here. It uses the same steps as checkCross but shows WrongIcon and plays the
     * mistake clip.
     */
    public void checkTick(View view) {

        WrongIcon.setVisibility(View.VISIBLE);

        java.util.Timer wrongTimer = new java.util.Timer();
        // Each call builds a new one-shot Timer with its own thread, and the task cancels it after
        // running.
        wrongTimer.schedule(
                new java.util.TimerTask() {
                    @Override
                    public void run() {
                        wrongTimer.cancel();
                        // The hide must reach the UI thread, because the timer thread may not
                        // change views.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                WrongIcon.setVisibility(View.INVISIBLE);
                            }
                        });
                    }
                },
                700
        );

        mistakeplayer.start();

        CrossIcon.setVisibility(View.INVISIBLE);
        TickIcon.setVisibility(View.INVISIBLE);
        comboText.setVisibility(View.VISIBLE);
        ShapeDifferentText.setVisibility(View.VISIBLE);
        ShapeDifferentTextCheck.setVisibility(View.VISIBLE);
        ShapeDifferentColor.setVisibility(View.VISIBLE);
        ShapeDifferentColorCheck.setVisibility(View.VISIBLE);
        cardColorSameText.setVisibility(View.VISIBLE);
        cardColorSameTextCheck.setVisibility(View.VISIBLE);
        nextTutorial.setVisibility(View.VISIBLE);

    }


    @Override
    protected void onDestroy() {
        // Frees both players' media resources. Neither may be started after this.
        mistakeplayer.release();
        tickplayer.release();
        super.onDestroy();
    }

    @Override

    public void onBackPressed() {
        super.onBackPressed();
        // Back finishes this screen, and the reversed slide pair makes it leave to the right.
        overridePendingTransition(R.anim.slide_from_left,R.anim.slide_to_right);
    }

}
