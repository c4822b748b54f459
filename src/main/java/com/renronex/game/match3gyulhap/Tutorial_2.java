/*
 * Shows the second tutorial page with a next button drawn in the solid icon font loaded from the
 * app's assets. goTutorial3 takes a View and is not bound here, so the layout is what wires it to
 * a click; it opens Tutorial_3 sliding in from the right. Back leaves sliding the other way.
 * GlobalFuncs.FullScreenCall is applied to the window's decor view on create, on state restore and
 * on every resume.
 */
package com.renronex.game.match3gyulhap;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

/**
 * Plain information page with only a next button, which gets the solid icon font.
 */
public class Tutorial_2 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        final GlobalFuncs globalFuncs = new GlobalFuncs();
        setContentView(R.layout.activity_tutorial_2);

        // The font file is read from the assets on each create, and only the next button is given
        // it.
        Typeface fontawesome_solid = Typeface.createFromAsset(getAssets(), "fonts/fa_solid.ttf");
        TextView nextBtn = findViewById(R.id.Tutorial2_Btn_1);
        nextBtn.setTypeface(fontawesome_solid);

        // Runs after setContentView, so the call acts on a decor view that already holds this
        // page's layout.
        globalFuncs.FullScreenCall(getWindow().getDecorView());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A restore re-applies the same full-screen call that onCreate made.
        GlobalFuncs globalFuncs = new GlobalFuncs();
        globalFuncs.FullScreenCall(getWindow().getDecorView());
    }

    @Override
    protected void onResume() {
        // Called before super.onResume(), so the call repeats every time the page comes back to
        // the front, not only when it is first created.
        GlobalFuncs globalFuncs = new GlobalFuncs();
        globalFuncs.FullScreenCall(getWindow().getDecorView());
        super.onResume();
    }

    public void goTutorial3(View view) {
        Intent intent = new Intent(this, Tutorial_3.class);
        startActivity(intent);
        // These enter and exit animations mirror the pair in onBackPressed: forward slides left,
        // back slides right.
        overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Comes after super.onBackPressed(), which finishes the page, so this pair replaces the
        // default closing animation.
        overridePendingTransition(R.anim.slide_from_left,R.anim.slide_to_right);
    }

}
