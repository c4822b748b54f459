/*
 * Runs a one-question quiz screen. Tapping the tick or the cross flashes a feedback icon for 700
 * ms, plays a sound, hides both answer buttons and reveals the explanation labels and the next
 * button. onCreate caches the views and creates two MediaPlayer instances in fields that checkTick
 * and checkCross share, and onDestroy releases both players. On this screen the tick scores as
 * right: checkTick flashes RightIcon with the check sound, and checkCross flashes WrongIcon with
 * the mistake sound. goTutorial4b continues to Tutorial_4b.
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

public class Tutorial_4a extends AppCompatActivity {

    /**
     * These views are filled in onCreate and read by the answer handlers, so the handlers rely on
     * onCreate having run first.
     */
    TextView RightIcon, WrongIcon, TickIcon, CrossIcon, ShapeDifferentTextCheck, ShapeDifferentColorCheck, cardColorSameTextCheck;
    TextView  ShapeDifferentText,  ShapeDifferentColor, cardColorSameText, comboText;
    Button nextTutorial;
    /**
     * One player per clip. Both are created in onCreate, started by the handlers, and released in
     * onDestroy.
     */
    MediaPlayer mistakeplayer, tickplayer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        final GlobalFuncs globalFuncs = new GlobalFuncs();
        setContentView(R.layout.activity_tutorial_4a);

        Typeface fontawesome_solid = Typeface.createFromAsset(getAssets(), "fonts/fa_solid.ttf");
        TextView nextBtn = findViewById(R.id.Tutorial4a_Btn_1);
        nextBtn.setTypeface(fontawesome_solid);

        Typeface fontawesome_normal = Typeface.createFromAsset(getAssets(), "fonts/fa_regular.ttf");
        // These local lookups only set fonts. The same views are looked up again below to fill the
        // fields.
        TextView shapeDifferentTextCheck = findViewById(R.id.Tutorial4a_shapeDifferentTextCheck);
        shapeDifferentTextCheck.setTypeface(fontawesome_normal);
        TextView shapeColorDifferentTextCheck = findViewById(R.id.Tutorial4a_shapeColorDifferentTextCheck);
        shapeColorDifferentTextCheck.setTypeface(fontawesome_normal);
        TextView cardColorSameTextCheck = findViewById(R.id.Tutorial4a_cardColorSameTextCheck);
        cardColorSameTextCheck.setTypeface(fontawesome_normal);
        TextView crossCheckTutorial34a = findViewById(R.id.Tutorial4a_Cross);
        crossCheckTutorial34a.setTypeface(fontawesome_normal);
        TextView tickCheckTutorial34a = findViewById(R.id.Tutorial4a_Tick);
        tickCheckTutorial34a.setTypeface(fontawesome_normal);
        TextView rightTutorial34a = findViewById(R.id.Tutorial4a_Right);
        rightTutorial34a.setTypeface(fontawesome_normal);
        TextView wrongTutorial34a = findViewById(R.id.Tutorial4a_Wrong);
        wrongTutorial34a.setTypeface(fontawesome_normal);

        // Each clip is created once here and restarted on each answer rather than rebuilt per tap.
        mistakeplayer = MediaPlayer.create(this,R.raw.mistake);
        tickplayer = MediaPlayer.create(this,R.raw.check);

        TickIcon = findViewById(R.id.Tutorial4a_Tick);
        CrossIcon = findViewById(R.id.Tutorial4a_Cross);
        ShapeDifferentText = findViewById(R.id.Tutorial4a_shapeDifferentText);
        ShapeDifferentTextCheck = findViewById(R.id.Tutorial4a_shapeDifferentTextCheck);
        ShapeDifferentColor = findViewById(R.id.Tutorial4a_shapeColorDifferentText);
        ShapeDifferentColorCheck = findViewById(R.id.Tutorial4a_shapeColorDifferentTextCheck);
        cardColorSameText = findViewById(R.id.Tutorial4a_cardColorSameText);
        this.cardColorSameTextCheck = findViewById(R.id.Tutorial4a_cardColorSameTextCheck);
        comboText = findViewById(R.id.Tutorial4a_ComboText);

        RightIcon = findViewById(R.id.Tutorial4a_Right);
        WrongIcon = findViewById(R.id.Tutorial4a_Wrong);

        nextTutorial = findViewById(R.id.Tutorial4a_Btn_1);

        // onResume and onRestoreInstanceState apply this again, so coming back from the next
        // screen repeats it.
        globalFuncs.FullScreenCall(getWindow().getDecorView());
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
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        GlobalFuncs globalFuncs = new GlobalFuncs();
        globalFuncs.FullScreenCall(getWindow().getDecorView());
    }

    public void goTutorial4b(View view) {
        // Forward step. The slide pair follows startActivity so it applies to this transition.
        Intent intent = new Intent(this, Tutorial_4b.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
    }

    /**
     * Wrong answer on this screen. WrongIcon shows at once and a timer hides it again: a tap at
     * t=0 keeps the icon up until about t=700 ms.
     */
    public void checkCross(View view) {

        WrongIcon.setVisibility(View.VISIBLE);

        // java.util.Timer runs its task on its own background thread, one new thread per call
        // here.
        java.util.Timer wrongTimer = new java.util.Timer();
        wrongTimer.schedule(
                new java.util.TimerTask() {
                    @Override
                    public void run() {
                        // Each timer runs one task, so it is cancelled there to end its thread.
                        wrongTimer.cancel();
                        // Timer tasks run off the UI thread, and Android views may only be changed
                        // on the UI thread, so the hide is posted there.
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

        // Both answer buttons become invisible. Invisible views receive no taps, so only one
        // answer is taken per visit to this screen.
        TickIcon.setVisibility(View.INVISIBLE);
        CrossIcon.setVisibility(View.INVISIBLE);
        comboText.setVisibility(View.VISIBLE);
        ShapeDifferentText.setVisibility(View.VISIBLE);
        ShapeDifferentTextCheck.setVisibility(View.VISIBLE);
        ShapeDifferentColor.setVisibility(View.VISIBLE);
        ShapeDifferentColorCheck.setVisibility(View.VISIBLE);
        cardColorSameText.setVisibility(View.VISIBLE);
        cardColorSameTextCheck.setVisibility(View.VISIBLE);
        // Both handlers reveal the same set of views, so the explanation and the way forward
        // appear whether the answer was right or wrong.
        nextTutorial.setVisibility(View.VISIBLE);

    }

    /**
     * Right answer on this screen. It follows the same steps as checkCross but flashes RightIcon
     * and plays the check clip.
     */
    public void checkTick(View view) {

        RightIcon.setVisibility(View.VISIBLE);

        java.util.Timer rightTimer = new java.util.Timer();
        rightTimer.schedule(
                new java.util.TimerTask() {
                    @Override
                    public void run() {
                        // This cancel ends this one-shot timer's thread once its task has run.
                        rightTimer.cancel();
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

        TickIcon.setVisibility(View.INVISIBLE);
        CrossIcon.setVisibility(View.INVISIBLE);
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
        // Releasing frees the players' media resources, so neither may be started after this
        // point.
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
