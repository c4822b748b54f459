/*
 * First tutorial page: it sets the icon font on its Next button and hides the system bars on
 * creation, restore and every resume. Next moves on to the second page with a slide from the
 * right.
 */
package com.renronex.game.match3gyulhap;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

public class Tutorial_1 extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalFuncs globalFuncs = new GlobalFuncs();
        setContentView(R.layout.activity_tutorial_1);

        // add new fonts
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/fa_solid.ttf");
        TextView nextBtn = findViewById(R.id.Tutorial1_Btn_1);
        nextBtn.setTypeface(font);

        //Full-Screen Call
        globalFuncs.FullScreenCall(getWindow().getDecorView());
    }

    protected void onPostCreate (Bundle savedInstanceState){ // activity onPostCreate event
        super.onPostCreate(savedInstanceState);
    }

    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        GlobalFuncs globalFuncs = new GlobalFuncs();
        globalFuncs.FullScreenCall(getWindow().getDecorView());
    }

    /**
     * Reapplied on each resume, before super.onResume, so the bars stay hidden when the player
     * comes back to this page.
     */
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



    /**
     * The second page is started on top of this one, which stays in the back stack; the animation
     * replaces the default transition for this switch.
     */
    public void goTutorial2(View view){
        Intent tutoIntent = new Intent(this, Tutorial_2.class);
        startActivity(tutoIntent);
        overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
    }

}
