/*
 * Shows a static tutorial screen with one next button in the solid icon font.
 * GlobalFuncs.FullScreenCall runs on the decor view in onCreate, onResume and
 * onRestoreInstanceState. goTutorial7 moves forward with a right-to-left slide, and back returns
 * with the mirrored slide.
 */
package com.renronex.game.match3gyulhap;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

public class Tutorial_6 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        final GlobalFuncs globalFuncs = new GlobalFuncs();
        setContentView(R.layout.activity_tutorial_6);

        Typeface fontawesome_solid = Typeface.createFromAsset(getAssets(), "fonts/fa_solid.ttf");
        TextView nextBtn = findViewById(R.id.Tutorial6_Btn_1);
        nextBtn.setTypeface(fontawesome_solid);

        // This runs after setContentView so the decor view holds the inflated layout.
        globalFuncs.FullScreenCall(getWindow().getDecorView());
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        GlobalFuncs globalFuncs = new GlobalFuncs();
        // Repeated on each resume, so returning from a later screen applies it again.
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


    public void goTutorial7(View view) {
        // The slide pair is set right after startActivity so it applies to this switch.
        Intent intent = new Intent(this, Tutorial_7.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
    }

    @Override

    public void onBackPressed() {
        super.onBackPressed();
        // Back finishes this screen, and the reversed pair makes it leave to the right.
        overridePendingTransition(R.anim.slide_from_left,R.anim.slide_to_right);
    }

}
