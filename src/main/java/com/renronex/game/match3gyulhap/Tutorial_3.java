/*
 * Third tutorial page: a solid icon font styles the Next button and a regular icon font styles
 * three check markers. The system bars are hidden on creation, resume and restore, and Next opens
 * the fourth page. Back returns with the slide reversed.
 */
package com.renronex.game.match3gyulhap;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

public class Tutorial_3 extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalFuncs globalFuncs = new GlobalFuncs();
        setContentView(R.layout.activity_tutorial_3);

        // add new fonts
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/fa_solid.ttf");
        TextView nextBtn = findViewById(R.id.Tutorial3_Btn_1);
        nextBtn.setTypeface(font);

        // The same variable is reused for the second font, so the Next button must get its
        // typeface before this reassignment.
        font = Typeface.createFromAsset(getAssets(), "fonts/fa_regular.ttf");
        TextView correctChoiceBtn1 = findViewById(R.id.Tutorial3_shapeSameTextCheck);
        correctChoiceBtn1.setTypeface(font);
        TextView correctChoiceBtn2 = findViewById(R.id.Tutorial3_shapeColorDifferentTextCheck);
        correctChoiceBtn2.setTypeface(font);
        TextView correctChoiceBtn3 = findViewById(R.id.Tutorial3_cardColorDifferentTextCheck);
        correctChoiceBtn3.setTypeface(font);


        //Full-Screen Call
        globalFuncs.FullScreenCall(getWindow().getDecorView());

    }

    @Override
    protected void onResume() {
        // Full screen is set again on every resume, so the bars stay hidden when coming back from
        // the next page.
        GlobalFuncs globalFuncs = new GlobalFuncs();
        globalFuncs.FullScreenCall(getWindow().getDecorView());
        super.onResume();
    }
    @Override
    protected void onStop() {
        super.onStop();

    }

    protected void onPostCreate (Bundle savedInstanceState){ // activity onPostCreate event
        super.onPostCreate(savedInstanceState);
    }

    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        GlobalFuncs globalFuncs = new GlobalFuncs();
        globalFuncs.FullScreenCall(getWindow().getDecorView());

    }

    public void goTutorial4(View view){
        Intent tutoIntent = new Intent(this, Tutorial_4.class);
        startActivity(tutoIntent);
        overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
    }

    @Override
    public void onBackPressed() {
        // super finishes the page first; the reversed slide then overrides the default exit
        // animation, so going back moves the opposite way to goTutorial4.
        super.onBackPressed();

        overridePendingTransition(R.anim.slide_from_left,R.anim.slide_to_right);
    }
}
