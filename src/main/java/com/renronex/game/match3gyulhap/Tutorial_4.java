/*
 * Shows a static tutorial screen. onCreate inflates the layout, sets the solid icon font on the
 * next button and the regular icon font on three check labels, then passes the window's decor view
 * to GlobalFuncs.FullScreenCall. onResume and onRestoreInstanceState repeat that call. goTutorial5
 * moves forward to Tutorial_4a, and onBackPressed returns with the mirrored slide.
 */
package com.renronex.game.match3gyulhap;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

public class Tutorial_4 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        final GlobalFuncs globalFuncs = new GlobalFuncs();
        setContentView(R.layout.activity_tutorial_4);

        // The two font files are loaded separately because the button and the check labels use
        // different faces. Each Typeface is created again on every onCreate.
        Typeface fontawesome_solid = Typeface.createFromAsset(getAssets(), "fonts/fa_solid.ttf");
        TextView nextBtn = findViewById(R.id.Tutorial4_Btn_1);
        nextBtn.setTypeface(fontawesome_solid);

        Typeface fontawesome_normal = Typeface.createFromAsset(getAssets(), "fonts/fa_regular.ttf");
        TextView shapeSameTextCheck = findViewById(R.id.Tutorial4_shapeSameTextCheck);
        shapeSameTextCheck.setTypeface(fontawesome_normal);
        TextView shapeColorDifferentTextCheck = findViewById(R.id.Tutorial4_shapeColorDifferentTextCheck);
        shapeColorDifferentTextCheck.setTypeface(fontawesome_normal);
        TextView cardColorDifferentTextCheck = findViewById(R.id.Tutorial4_cardColorDifferentTextCheck);
        cardColorDifferentTextCheck.setTypeface(fontawesome_normal);

        // This runs after setContentView, so the decor view already holds the inflated layout.
        globalFuncs.FullScreenCall(getWindow().getDecorView());
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        GlobalFuncs globalFuncs = new GlobalFuncs();
        // This call is placed before super.onResume, so it happens on every return to this screen
        // as well as on the first start.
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
        // Opens Tutorial_4a. The transition pair is set right after startActivity so that it
        // applies to this switch: the new screen slides in from the right while this one leaves to
        // the left.
        Intent intent = new Intent(this, Tutorial_4a.class);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
    }

    @Override

    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes this screen. The reversed pair then makes it leave to the
        // right.
        overridePendingTransition(R.anim.slide_from_left,R.anim.slide_to_right);
    }
}
