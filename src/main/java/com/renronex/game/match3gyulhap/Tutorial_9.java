/*
 * Shows the last tutorial screen, which offers exits instead of a single next step. goHome opens
 * HomePage with a right-to-left slide. goPractice, goCampaign and goPlay open Practice, Stage and
 * TimeAttack with no transition override. GlobalFuncs.FullScreenCall runs on the decor view in
 * onCreate, onResume and onRestoreInstanceState, and back returns with the mirrored slide.
 */
package com.renronex.game.match3gyulhap;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

public class Tutorial_9 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        final GlobalFuncs globalFuncs = new GlobalFuncs();
        setContentView(R.layout.activity_tutorial_9);

        Typeface fontawesome_solid = Typeface.createFromAsset(getAssets(), "fonts/fa_solid.ttf");
        TextView nextBtn = findViewById(R.id.Tutorial9_Btn_1);
        nextBtn.setTypeface(fontawesome_solid);

        // This runs after setContentView so the decor view already holds the layout.
        globalFuncs.FullScreenCall(getWindow().getDecorView());
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        GlobalFuncs globalFuncs = new GlobalFuncs();
        // Repeated on each resume, so it applies again after returning from any screen opened
        // here.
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


    public void goHome(View view) {
        // startActivity adds HomePage on top of this screen and leaves this screen open
        // underneath.
        Intent intent = new Intent(this, HomePage.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
    }

    @Override

    public void onBackPressed() {
        super.onBackPressed();
        // Back finishes this screen, and the reversed pair makes it leave to the right.
        overridePendingTransition(R.anim.slide_from_left,R.anim.slide_to_right);
    }

    public void goPractice(View view) {
        // No overridePendingTransition follows this call, so the default transition is used, as it
        // is for goCampaign and goPlay.
        Intent intent = new Intent(this, Practice.class);
        startActivity(intent);
    }
    public void goCampaign(View view) {
        // Opens the Stage activity. The view argument is unused, as in every handler here.
        Intent intent = new Intent(this, Stage.class);
        startActivity(intent);
    }
    public void goPlay(View view) {
        // Opens TimeAttack on top of this screen, which stays open underneath.
        Intent intent = new Intent(this, TimeAttack.class);
        startActivity(intent);
    }

}
