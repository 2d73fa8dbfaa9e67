/*
 * Reads two feature flags from the app's main private preferences and hides the matching dashboard
 * cards. A card is set to GONE when its feature is enabled. A missing key counts as enabled, so on
 * first run both cards are hidden. The cards are never made visible again here.
 */
package com.security.antivirus.sefeanti.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.CardView;
import android.view.View;

import com.security.antivirus.sefeanti.Constant.Constant;

public class CardViewPreferences {
     /**
      * Reassigned on every call; it holds the preferences used by the last call.
      */
     public static SharedPreferences sharedPreferences;
    public static void getCardPreference(Context context, CardView ScreenLockcardview, CardView SmartChargeingCardView){

        sharedPreferences = context.getSharedPreferences(Constant.MAIN_DB_PREFERENCE,Context.MODE_PRIVATE);
        boolean isScreenLockEnable =   sharedPreferences.getBoolean(Constant.ENABLE_SCREEN_LOCK,true);
        if(isScreenLockEnable){
            ScreenLockcardview.setVisibility(View.GONE);
        }

        boolean isSmartChargingEnable =   sharedPreferences.getBoolean(Constant.ENABLE_SMART_CHARGE,true);
        if(isSmartChargingEnable){
            SmartChargeingCardView.setVisibility(View.GONE);
        }
    }
}
