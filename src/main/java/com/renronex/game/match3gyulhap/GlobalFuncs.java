/*
 * Hides the status and navigation bars of the decor view it is given; callers create an instance
 * only to call this method, and no instance state is used.
 */
package com.renronex.game.match3gyulhap;

import android.os.Build;
import android.view.View;

public class GlobalFuncs extends HomePage {


    public void FullScreenCall(View decorView) {
        // Apply the full screen mode.
        if(Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= 19) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }


}
