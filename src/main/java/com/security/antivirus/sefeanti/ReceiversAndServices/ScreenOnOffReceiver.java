/*
 * Reacts to screen-off, screen-on and boot-completed broadcasts and ignores any other action.
 * Screen off opens LockScreenActivity when ENABLE_SCREEN_LOCK is set, and boot always opens it.
 * Screen on, when SHOW_RESULT_BOOST is set, starts a RAM clean through Execute. Execute first
 * gathers the running process list, then executeNext runs SysRamCleanTask, whose callbacks measure
 * used RAM before and after and show a toast with the freed amount and the size of Utils.pmanager.
 */
package com.security.antivirus.sefeanti.ReceiversAndServices;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Toast;

import com.security.antivirus.sefeanti.Constant.Constant;
import com.security.antivirus.sefeanti.LockScreenActivity;
import com.security.antivirus.sefeanti.ProcessManager.ProcessManager;
import com.security.antivirus.sefeanti.ProcessManager.SysRamCleanTask;
import com.security.antivirus.sefeanti.callback.ICleanCallback;
import com.security.antivirus.sefeanti.utils.Utils;

import java.util.List;

public class ScreenOnOffReceiver extends BroadcastReceiver {
	public static boolean screenOn;
	/**
	 * Bound to the looper of the thread that constructs the receiver; it only posts a delayed
	 * callback after a clean finishes.
	 */
	Handler handler = new Handler();
	SharedPreferences prefs;
	/**
	 * Written in onBegin and read in onFinish, so the two callbacks share the starting figure
	 * through this field.
	 */
	long ramBefore = 0;

	private void executeNext(final Context context) {

		new SysRamCleanTask(new ICleanCallback() {

			@Override
			public void onBegin() {
				 // Used RAM is capacity minus free, e.g. 4000 MB capacity and 1000 MB free gives
				 // 3000 MB.
				 ramBefore = Utils.RAM_Capacity(context) - Utils.free_RAM(context);
			}

			@Override
			public void onFinish() {
				long ramNow = Utils.RAM_Capacity(context) - Utils.free_RAM(context);

				// Freed RAM is before minus after, so 3000 MB before and 2600 MB after shows 400
				// MB.
				Toast.makeText(context, "RAM FREE" + Utils.formatShortFileSize(context, ramBefore - ramNow) + "\nApps Killed:"
								+ Utils.pmanager.size(),Toast.LENGTH_LONG).show();

				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
					}
				}, 15000);
			}

			@Override
			public void onProgress() {

			}

		}, context).execute();
	}

	public void Execute(final Context context) {
		if (Utils.getVersion()) {
			Utils.kitkat_runningprocess(context);
			executeNext(context);
		} else {
			// Loads the running apps off the main thread; onPostExecute runs on the main thread,
			// where the list is stored and the clean starts.
			new AsyncTask<Void, Void, List<ProcessManager.Process>>() {

				@Override
				protected List<ProcessManager.Process> doInBackground(Void... params) {
					return loadRunningApps(params);
				}

				protected List<ProcessManager.Process> loadRunningApps(Void... params) {
					return ProcessManager.getRunningApps();
				}

				@Override
				protected void onPostExecute(List<ProcessManager.Process> result) {
					applyRunningApps(result);
				}

				protected void applyRunningApps(List<ProcessManager.Process> apps) {
					// Stored before executeNext because the finish toast reports this list's size.
					Utils.pmanager = apps;
					executeNext(context);
				}
			}.execute();
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		prefs = context.getSharedPreferences(Constant.MAIN_DB_PREFERENCE, Context.MODE_PRIVATE);
		Intent i;
		if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
			screenOn = false;
			// Here an unset lock setting counts as enabled.
			boolean enablescreenlock = prefs.getBoolean(Constant.ENABLE_SCREEN_LOCK, true);
			if (enablescreenlock) {
				i = new Intent(context, LockScreenActivity.class);
			} else {
				return;
			}
		} else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
			screenOn = true;
			i = new Intent(context, LockScreenActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			boolean showresultboost = prefs.getBoolean(Constant.SHOW_RESULT_BOOST, true);
			if (showresultboost) {
				Execute(context);
			}
			// The screen-on path returns before startActivity, so it only runs the boost.
			return;
		} else if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
			i = new Intent(context, LockScreenActivity.class);
		} else {
			return;
		}
		// A receiver's Context is not an Activity, so starting an activity from it needs
		// FLAG_ACTIVITY_NEW_TASK.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i);
	}
}
