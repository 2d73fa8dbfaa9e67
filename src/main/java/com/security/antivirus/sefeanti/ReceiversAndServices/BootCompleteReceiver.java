/*
 * On a received broadcast, starts ScreenOnOffService only when the ENABLE_SCREEN_LOCK preference
 * in the MAIN_DB_PREFERENCE store is true; an unset value counts as false.
 */
package com.security.antivirus.sefeanti.ReceiversAndServices;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.security.antivirus.sefeanti.Constant.Constant;

public class BootCompleteReceiver extends BroadcastReceiver {

	public BootCompleteReceiver() {

	}
	@Override
	public void onReceive(Context context, Intent intent) {
		// ScreenOnOffReceiver reads the same private store, so both read one lock setting.
		SharedPreferences prs = context.getSharedPreferences(Constant.MAIN_DB_PREFERENCE, Context.MODE_PRIVATE);
		boolean enablescreenlock = prs.getBoolean(Constant.ENABLE_SCREEN_LOCK,false);
		 if(enablescreenlock){
	        	Intent intentservice = new Intent(context,ScreenOnOffService.class);
	        	context.startService(intentservice);
	        }

	}
}
