/*
 * Runs the settings screen. onCreate loads the layout, applies an icon font from the assets to two
 * labels, and passes the window's decor view to FullScreenCall. The same call is made again when
 * saved state is restored. goHome and the back button both start HomePage with a slide transition.
 * resetScore asks for confirmation first; on "Yes" it overwrites stored progress in the "My Prefs"
 * preferences.
 */
package com.renronex.game.match3gyulhap;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

public class settings extends AppCompatActivity {

    /**
     * These are filled only inside the reset dialog, and they keep the values read just before the
     * reset.
     */
    int HighScoreRoundNum =0;
    int HighScoreMatchNum=0;
    int HighScoreMistakesNum=0;


    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalFuncs globalFuncs = new GlobalFuncs();

        //-----------------------------------------------------------------Set View to Resource for preference activity
        setContentView(R.layout.activity_settings);

        //-----------------------------------------------------------------Set Font for new Text
        Typeface font_fa = Typeface.createFromAsset(getAssets(), "fonts/fa_solid.ttf");
        // The font is applied by view id, so both ids must exist in activity_settings or
        // findViewById returns null.
        TextView lblHome = findViewById(R.id.Settings_Btn_1);
        lblHome.setTypeface(font_fa);
        TextView lblHighScore = findViewById(R.id.settings_icon);
        lblHighScore.setTypeface(font_fa);

        // This runs after setContentView, once the window's decor view exists.
        globalFuncs.FullScreenCall(getWindow().getDecorView());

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

        // The full-screen call is repeated here because restoring state goes through this path as
        // well as onCreate.
        GlobalFuncs globalFuncs = new GlobalFuncs();
        globalFuncs.FullScreenCall(getWindow().getDecorView());

    }

    /**
     * The View parameter lets this method serve as a click handler; the view itself is not used.
     */
    public void goHome(View view){
        Intent switchtohomepage = new Intent(this, HomePage.class);
        startActivity(switchtohomepage);
        // Called right after startActivity so the slide animations apply to this switch.
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    @Override
    public void onBackPressed() {
        // By default super finishes this activity; a new HomePage is still started afterwards.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        Intent switchtohomepage = new Intent(this, HomePage.class);
        startActivity(switchtohomepage);


    }

    public void resetScore(View view){
        // The dialog is built with the activity as its context, so it shows over this screen.
        AlertDialog alertDialog = new AlertDialog.Builder(settings.this).create();
        alertDialog.setTitle("Alert");
        alertDialog.setMessage("This will reset all your campaign progress and high scores. Are you sure?");

        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                SharedPreferences prefs = getApplicationContext().getSharedPreferences("My Prefs", MODE_PRIVATE);
                                SharedPreferences.Editor editor = prefs.edit();

                                // These read the stored values before any write. The editor's
                                // changes are not visible until apply.
                                HighScoreRoundNum=prefs.getInt("HighScoreRound",0);
                                HighScoreMatchNum=prefs.getInt("HighScoreMatch",0);
                                HighScoreMistakesNum=prefs.getInt("HighScoreMistakes",0);

                                // Three keys are reset to zero: HighScoreRound, HighScoreMatch and
                                // HighScoreScore.
                                editor.putInt("HighScoreRound", 0);
                                editor.putInt("HighScoreMatch",0);
                                editor.putInt("HighScoreScore",0);

                                // The campaign restarts at stage 1, with StagePass set to true.
                                editor.putBoolean("StagePass", true);
                                editor.putInt("StageNum", 1);

                                // apply saves the edits to memory right away and writes them to
                                // disk in the background.
                                editor.apply();
                            }
                        });
        // "No" only closes the dialog and leaves the stored values unchanged.
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        alertDialog.show();

    }

}
