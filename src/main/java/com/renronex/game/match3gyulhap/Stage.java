/*
 * Result screen shown between campaign stages. On creation it reads the stage number, pass flag
 * and ad counter from the shared "My Prefs" store. It plays a success or failure sound through one
 * shared player and shows either a Next or an Again button with a matching title. An interstitial
 * ad is requested every time but only shown automatically when the counter has reached three, and
 * closing that ad resets the counter. Both buttons hand over to one of four stage activities
 * chosen by stage number, and a review prompt opens when that number is exactly 35.
 */
package com.renronex.game.match3gyulhap;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Stage extends AppCompatActivity {

    /**
     * Read from preferences with default 1; after a pass it already names the upcoming stage, so
     * the title shows one less, e.g. 6 displays "Stage 5 Passed!".
     */
    int StageNum;
    /**
     * Created in onCreate and onRestart and released in onStop; every call on it sits in a try
     * block, so a null or released player only prints a stack trace.
     */
    MediaPlayer BGplayer;
    /**
     * Defaults to true when the key is missing, which together with the stage default of 1 gives
     * the "Stage 1 / Begin" screen.
     */
    boolean StagePass;
    /**
     * Ad counter from preferences; this screen only compares it with 3 and resets it to 0 after an
     * ad closes.
     */
    int StageAd;
    private InterstitialAd mInterstitialAd;


    /**
     * Values are read once here; the fields then drive onRestart and both button handlers without
     * rereading preferences.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalFuncs globalFuncs = new GlobalFuncs();
        setContentView(R.layout.activity_stage);

        // add new fonts
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/fa_solid.ttf");
        TextView homeBtn = findViewById(R.id.Stage_Btn_1);
        homeBtn.setTypeface(font);

        Button againBtn = findViewById(R.id.stage_button_again);
        TextView againText = findViewById(R.id.stage_again_icon);
        againText.setTypeface(font);
        Button nextBtn = findViewById(R.id.stage_button_next);
        TextView nextText = findViewById(R.id.stage_next_icon);
        nextText.setTypeface(font);

        TextView stageTitle = findViewById(R.id.StagePassedTitle);
        TextView stageSubtitle = findViewById(R.id.StagePassedSubTitle);

        //Full-Screen Call
        globalFuncs.FullScreenCall(getWindow().getDecorView());

        // Shared Preferences
        SharedPreferences SP = getApplicationContext().getSharedPreferences("My Prefs", MODE_PRIVATE);
        SharedPreferences.Editor SPEditor = SP.edit();

        StageNum = SP.getInt("StageNum", 1);
        StagePass = SP.getBoolean("StagePass", true);
        StageAd = SP.getInt("StageAd",0);

        // Ads
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // The ad is requested regardless of the counter; without the listener below, a loaded ad
        // is never shown on this screen.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // Example: a counter of 2 leaves the ad loaded but unshown; a counter of 3 or more
        // attaches the listener, which shows the ad as soon as it loads.
        if (StageAd>=3) {
            mInterstitialAd.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    mInterstitialAd.show();
                }

                // A failed request starts another load; the same listener stays attached, so the
                // next successful load still shows the ad.
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Code to be executed when an ad request fails.
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }

                // The result sound is paused while the ad covers the screen and resumed in
                // onAdClosed.
                @Override
                public void onAdOpened() {
                    // Code to be executed when the ad is displayed.
                    try {
                        if(BGplayer.isPlaying()) {
                            BGplayer.pause();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdLeftApplication() {
                    // Code to be executed when the user has left the app.
                }

                @Override
                public void onAdClosed() {
                    // Code to be executed when when the interstitial ad is closed.
                    try {
                        // start() resumes a paused player from where it stopped; if the sound had
                        // already finished, it plays again from the beginning.
                        BGplayer.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The reset only happens after an ad is actually closed, so a counter of 3 or
                    // more keeps triggering the ad on each result screen until one is seen.
                    SharedPreferences SP = getApplicationContext().getSharedPreferences("My Prefs", MODE_PRIVATE);
                    SharedPreferences.Editor SPEditor = SP.edit();
                    SPEditor.putInt("StageAd",0);
                    SPEditor.apply();
                }
            });
        }




        if (StagePass) {
            // Stage 1 with a pass is the starting screen: it shows "Begin" instead of a passed
            // stage number and keeps the default subtitle colour.
            if (StageNum == 1) {
                try {
                    BGplayer = MediaPlayer.create(this, R.raw.stagesuccess);
                    BGplayer.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                SPEditor.apply();
                nextBtn.setVisibility(View.VISIBLE);
                nextText.setVisibility(View.VISIBLE);
                nextBtn.setEnabled(true);
                // Only Next is usable after a pass; Again is disabled and hidden along with its
                // icon.
                againBtn.setEnabled(false);
                againBtn.setVisibility(View.INVISIBLE);
                againText.setVisibility(View.INVISIBLE);
                stageTitle.setText("Stage 1");
                stageSubtitle.setText("Begin");

            } else {
                try {
                    BGplayer = MediaPlayer.create(this, R.raw.stagesuccess);
                    BGplayer.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                nextBtn.setVisibility(View.VISIBLE);
                nextText.setVisibility(View.VISIBLE);
                nextBtn.setEnabled(true);
                againBtn.setEnabled(false);
                againBtn.setVisibility(View.INVISIBLE);
                againText.setVisibility(View.INVISIBLE);
                stageTitle.setText("Stage " + (StageNum - 1));
                stageSubtitle.setText("Passed!");
                stageSubtitle.setTextColor(ResourcesCompat.getColor(getResources(), R.color.GreenText, null));
            }
        } else {
            // On a failure the current stage number is shown unchanged, and only Again is made
            // usable.
            try {
                BGplayer = MediaPlayer.create(this, R.raw.stagefail);
                BGplayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }

            stageTitle.setText("Stage " + StageNum);
            stageSubtitle.setText("Failed!");
            stageSubtitle.setTextColor(ResourcesCompat.getColor(getResources(), R.color.RedText, null));
            nextBtn.setVisibility(View.INVISIBLE);
            nextText.setVisibility(View.INVISIBLE);
            againBtn.setEnabled(true);
            againBtn.setVisibility(View.VISIBLE);
            againText.setVisibility(View.VISIBLE);
        }

        // Checked after the pass or fail setup, so at stage number 35 the dialog opens over the
        // result on every visit, whether the stage was passed or failed.
        if (StageNum==35)
        {
            AlertDialog alertDialog = new AlertDialog.Builder(this).create();
            alertDialog.setTitle("App Review");
            alertDialog.setMessage("We are a small indie studio. If you like this game, please review it so other people will try this game!");

            DialogInterface.OnClickListener listenerOK = new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Intent httpIntent = new Intent(Intent.ACTION_VIEW);
                    httpIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.renronex.game.match3gyulhap"));
                    // Restricting the intent to the Play Store package opens the listing in that
                    // app rather than in a browser.
                    httpIntent.setPackage("com.android.vending");
                    startActivity(httpIntent);


                }
            };
            DialogInterface.OnClickListener listenerCancel = new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            };
            // Each listener dismisses the dialog itself; OK then opens the store listing.
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Ok!", listenerOK);
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No thank you",listenerCancel);
            alertDialog.show();






        }

    }

    protected void onPostCreate (Bundle savedInstanceState){ // activity onPostCreate event
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onStop() {
        // Released on every exit; onRestart makes a new player for the sound.
        try {
            BGplayer.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStop();
    }

    /**
     * The sound is chosen from the StagePass field set in onCreate, so returning to this screen
     * replays the same result sound from the beginning on a new player.
     */
    @Override
    protected void onRestart() {

        if (StagePass) {
            try {
                BGplayer = MediaPlayer.create(this, R.raw.stagesuccess);
                BGplayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                BGplayer = MediaPlayer.create(this, R.raw.stagefail);
                BGplayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        super.onRestart();
    }


    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        GlobalFuncs globalFuncs = new GlobalFuncs();
        globalFuncs.FullScreenCall(getWindow().getDecorView());

    }


    /**
     * The player is stopped, reset and released only while it is still playing; a finished player
     * is left for onStop to release.
     */
    public void goHome(View view){
        try {
            if(BGplayer.isPlaying()) {
                Log.d("TestAudio", "Stopping Player");
                BGplayer.stop();
                Log.d("TestAudio", "Resetting Player");
                BGplayer.reset();
                Log.d("TestAudio", "Releasing Player");
                BGplayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Starts a new HomePage on top without finishing this screen.
        Intent homeIntent = new Intent(this, HomePage.class);
        startActivity(homeIntent);
        overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);

    }

    @Override
    public void onBackPressed() {
        // super finishes this screen first, then a new HomePage is started, so back leads to a
        // fresh menu rather than to the previous screen.
        super.onBackPressed();

        overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
        Intent homeIntent = new Intent(this, HomePage.class);
        startActivity(homeIntent);
    }

    /**
     * The stage number picks the activity: below 10 opens stage_1to5, 10 to 20 stage_novice, 21 to
     * 49 stage_novice2, and 50 or more stage_advanced; e.g. 21 opens stage_novice2.
     */
    public void nextStage(View view){
        if (StageNum < 10) {
            try {
                // The player is stopped and released before leaving; onStop later calls release
                // again, and that call is also inside a try block.
                BGplayer.stop();
                BGplayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent campaignIntent = new Intent(this, stage_1to5.class);
            startActivity(campaignIntent);
            overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
        } else if (StageNum < 21) {
            try {
                BGplayer.stop();
                BGplayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent campaignIntent = new Intent(this, stage_novice.class);
            startActivity(campaignIntent);
            overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
        } else if (StageNum < 50) {
            try {
                BGplayer.stop();
                BGplayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent campaignIntent = new Intent(this, stage_novice2.class);
            startActivity(campaignIntent);
            overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
        } else {
            try {
                BGplayer.stop();
                BGplayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent campaignIntent = new Intent(this, stage_advanced.class);
            startActivity(campaignIntent);
            overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
        }
    }

    /**
     * Uses the same mapping as nextStage, so retrying and advancing differ only in which button is
     * visible; the stage opened depends solely on the stored stage number.
     */
    public void tryAgain(View view){
        if (StageNum < 10) {
            try {
                BGplayer.stop();
                BGplayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent campaignIntent = new Intent(this, stage_1to5.class);
            startActivity(campaignIntent);
            overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
        } else if (StageNum < 21) {
            try {
                BGplayer.stop();
                BGplayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent campaignIntent = new Intent(this, stage_novice.class);
            startActivity(campaignIntent);
            overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
        } else if (StageNum < 50) {
            try {
                BGplayer.stop();
                BGplayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent campaignIntent = new Intent(this, stage_novice2.class);
            startActivity(campaignIntent);
            overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
        } else {
            try {
                BGplayer.stop();
                BGplayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent campaignIntent = new Intent(this, stage_advanced.class);
            startActivity(campaignIntent);
            overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
        }
    }
}
