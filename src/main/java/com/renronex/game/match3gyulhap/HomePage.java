/*
 * Main menu screen that applies the icon font to its five menu icons, goes full screen, starts the
 * ads SDK and loads a first-launch flag from the "My Prefs" store. The Practice, Campaign and Play
 * handlers each check that flag. While it is true, they send the player to the first tutorial page
 * instead and persist false, so only the first of those taps is redirected. The How to Play
 * handler persists false unconditionally, and Settings ignores the flag.
 */
package com.renronex.game.match3gyulhap;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;

public class HomePage extends AppCompatActivity {
    /**
     * In-memory copy of the stored "firstTimer" key; handlers change it before saving, so later
     * taps on this same screen see the new value without rereading preferences.
     */
    boolean firstTimer = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalFuncs globalFuncs = new GlobalFuncs();
        setContentView(R.layout.activity_home_page);


        // add new fonts
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/fa_solid.ttf");
        TextView howToPlayIcon = findViewById(R.id.howtoplay_icon);
        howToPlayIcon.setTypeface(font);

        TextView practiceIcon = findViewById(R.id.practice_icon);
        practiceIcon.setTypeface(font);

        TextView campaignIcon = findViewById(R.id.campaign_icon);
        campaignIcon.setTypeface(font);

        TextView playIcon = findViewById(R.id.play_icon);
        playIcon.setTypeface(font);

        TextView settingsIcon = findViewById(R.id.settings_icon);
        settingsIcon.setTypeface(font);

        //Full-Screen Call
        globalFuncs.FullScreenCall(getWindow().getDecorView());

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        // first launch flag
        SharedPreferences SP = getApplicationContext().getSharedPreferences("My Prefs", MODE_PRIVATE);
        // A missing key reads as true, so a fresh install starts with the tutorial redirect
        // active.
        firstTimer = SP.getBoolean("firstTimer",true);

    }

    @Override
    protected void onPostCreate (Bundle savedInstanceState){ // activity onPostCreate event
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        // Full screen is set again whenever the menu returns to the foreground, as well as in
        // onCreate, so the bars are hidden after coming back from another screen.
        GlobalFuncs globalFuncs = new GlobalFuncs();
        globalFuncs.FullScreenCall(getWindow().getDecorView());
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        GlobalFuncs globalFuncs = new GlobalFuncs();
        globalFuncs.FullScreenCall(getWindow().getDecorView());
    }




    /**
     * Marks the tutorial as seen even when it is opened by choice, so the play buttons launch
     * their modes directly from then on.
     */
    public void goTutorial(View view){
        firstTimer = false;
        SharedPreferences SP = getApplicationContext().getSharedPreferences("My Prefs", MODE_PRIVATE);
        SharedPreferences.Editor SPEditor = SP.edit();

        SPEditor.putBoolean("firstTimer",firstTimer);
        SPEditor.apply();

        Intent tutoIntent = new Intent(this, Tutorial_1.class);
        startActivity(tutoIntent);
    }

    public void goPractice(View view) {
        // Example: on a fresh install the first tap on Practice opens Tutorial_1 and stores false;
        // the next tap, here or after a relaunch, opens Practice.
        if(firstTimer){
            Intent tutoIntent = new Intent(this, Tutorial_1.class);
            firstTimer = false;
            SharedPreferences SP = getApplicationContext().getSharedPreferences("My Prefs", MODE_PRIVATE);
            SharedPreferences.Editor SPEditor = SP.edit();

            SPEditor.putBoolean("firstTimer",firstTimer);
            SPEditor.apply();

            startActivity(tutoIntent);
        } else {
            Intent singleIntent = new Intent(this, Practice.class);

            startActivity(singleIntent);
        }

    }

    /**
     * Same first-launch redirect as goPractice; once the flag is false it opens the stage screen.
     */
    public void goCampaign(View view) {
        if(firstTimer){
            Intent tutoIntent = new Intent(this, Tutorial_1.class);
            firstTimer = false;
            SharedPreferences SP = getApplicationContext().getSharedPreferences("My Prefs", MODE_PRIVATE);
            SharedPreferences.Editor SPEditor = SP.edit();

            SPEditor.putBoolean("firstTimer",firstTimer);
            SPEditor.apply();

            startActivity(tutoIntent);
        } else {
            Intent campaignIntent = new Intent(this, Stage.class);
            startActivity(campaignIntent);
        }
    }

    /**
     * Same redirect again; afterwards the Play button leads to the time attack mode.
     */
    public void goPlay(View view) {
        if(firstTimer){
            Intent tutoIntent = new Intent(this, Tutorial_1.class);
            firstTimer = false;
            SharedPreferences SP = getApplicationContext().getSharedPreferences("My Prefs", MODE_PRIVATE);
            SharedPreferences.Editor SPEditor = SP.edit();

            SPEditor.putBoolean("firstTimer",firstTimer);
            SPEditor.apply();

            startActivity(tutoIntent);
        } else {
            Intent timeAttackIntent = new Intent(this, TimeAttack.class);
            startActivity(timeAttackIntent);
        }
    }

    public void goSettings(View view) {
        Intent settingsIntent = new Intent(this, settings.class);
        startActivity(settingsIntent);
    }

}
