/*
 * Hides the navigation bar for the given activity's window, choosing the system UI flags by API
 * level.
 */
package com.security.antivirus.sefeanti.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

public class UtilDesign {

   public static void FullScreencall(Activity activity) {
       View view;
       if(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT){ //the immersive flags are only on API 19+
           view = activity.getWindow().getDecorView();
           view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
       }else{
           view = activity.getWindow().getDecorView();
           // IMMERSIVE_STICKY lets the bars reappear briefly after an edge swipe, after which they
           // hide again without further calls.
           int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
           view.setSystemUiVisibility(uiOptions);
       }
    }
}
