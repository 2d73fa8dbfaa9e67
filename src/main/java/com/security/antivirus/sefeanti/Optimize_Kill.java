/*
 * Kills the background processes of each listed package, choosing the list by API level. KitKat
 * uses the RunningAppProcessInfo entries, and every other level uses the ProcessManager.Process
 * entries.
 */
package com.security.antivirus.sefeanti;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.security.antivirus.sefeanti.ProcessManager.ProcessManager;

import java.util.ArrayList;
import java.util.List;

public  class Optimize_Kill {
    // optimize kill method start
    public static void optimizeKillProcess(Context context, ActivityManager manager, List<ProcessManager.Process> pmanager, ArrayList<ActivityManager.RunningAppProcessInfo> runningprocess,
                                                                        int killoptimizeCount){

        // The argument is replaced with the system ActivityManager, so callers need not supply
        // one.
        manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.KITKAT) {
            for (int i=0; i<pmanager.size(); i++) {
                // Secondary processes are named like "pkg.name:remote". Splitting on ":" keeps
                // "pkg.name", the package name that killBackgroundProcesses takes.
                manager.killBackgroundProcesses(pmanager.get(i).getPackageName().split(":")[0]);
            }
        }else{
            for (int i=0; i<runningprocess.size(); i++) {
                manager.killBackgroundProcesses((runningprocess.get(i).processName).split(":")[0]);

                Log.e("kill process",runningprocess.get(i).processName.split(":")[0]);

            }
        }

    }
}
