/*
 * Runs a clean-up each time the user unlocks the device. On every broadcast it refreshes the
 * process lists held in Utils and reads the smartswitch1 preference. When the action is
 * ACTION_USER_PRESENT and the switch is on, it shows a count toast and passes the lists to
 * Optimize_Kill.optimizeKillProcess. A NullPointerException anywhere in that path is logged and
 * reported with a toast instead of escaping the receiver.
 */
package com.security.antivirus.sefeanti;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.security.antivirus.sefeanti.ProcessManager.ProcessManager;
import com.security.antivirus.sefeanti.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class Lock_Screen_Receiver extends BroadcastReceiver {
    public static ActivityManager manager;
    public static List<ProcessManager.Process> pmanager= Utils.pmanager;
    public static ArrayList<ActivityManager.RunningAppProcessInfo> runningprocess= Utils.runningprocess;
    public static int  killoptimizeCount=-1;

    // on receiving intent, the method is called
    public void onReceive(Context context, Intent intent){
        try {
            // Both lists are rebuilt before the action is checked, so this happens for any
            // broadcast delivered here, not only on unlock.
            Utils.pmanager = ProcessManager.getRunningApps();
            Utils.kitkat_runningprocess(context);




            /*
            * for smart button start
            * */
            Pref_DB pref_db = new Pref_DB(context);
            boolean smartswitch1 = pref_db.getBoolean("smartswitch1");
            //end



            if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {

                Log.i("Check", "Action user present");

       /*
        * smart switch 1st condition start
        **/
                if(smartswitch1) {


                    // The toast is shown before any process is killed. The count is the size of
                    // pmanager, falling back to runningprocess when pmanager is empty: sizes 0 and
                    // 14 give "14 Background process cleared".
                    Toast.makeText(context, (Utils.pmanager.size() != 0 ? Utils.pmanager.size() : Utils.runningprocess.size()) + " Background process cleared", Toast.LENGTH_SHORT).show();

                    // optimizeKillProcess looks up its own ActivityManager, so this static field
                    // need not be set first.
                    Optimize_Kill.optimizeKillProcess(context, manager, Utils.pmanager, Utils.runningprocess, killoptimizeCount);
                }

                // smart switch1 end

            }

        } catch (NullPointerException e){
            Log.e("Check", "Clean-up on unlock failed", e);
            Toast.makeText(context,"Some Thing Get Wrong",Toast.LENGTH_SHORT).show();
        }


    }// onReceive() end

}
