/*
 * Static helpers for a device cleaner, with shared state kept in public static fields. getProcess
 * fills pmanager off the main thread. kitkat_runningprocess fills runningprocess. getAppName turns
 * whichever list applies into labels in applicationName. boostmobile then kills the listed
 * packages that are not whitelisted. Other helpers read RAM figures, list installed non-system
 * apps with their permission counts, and format byte sizes. Callers must fill the process lists
 * before any method that reads them.
 */
package com.security.antivirus.sefeanti.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.security.antivirus.sefeanti.Models.ListInstalledAppModel;
import com.security.antivirus.sefeanti.ProcessManager.ProcessManager;
import com.security.antivirus.sefeanti.R;
import com.security.antivirus.sefeanti.TinyDB.TinyDB;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Utils {

    public static String battery_left="";
    public static List<PackageInfo> packagess;
    public static ArrayList<String> whitelistapps;
    public static ArrayList<String> applicationName;
    /**
     * Evaluated once when the class loads; true only on API 16 or lower. It picks between
     * runningprocess and pmanager throughout.
     */
    public static boolean versionkitKAT = getVersion();
    public static ActivityManager manager;
    public static ArrayList<ActivityManager.RunningAppProcessInfo> runningprocess;
    public static List<ProcessManager.Process> pmanager;
    public static ArrayList<String> appMemoryUsage;

    public static String size;

    private static String[] requestedPermissions;
    public static ArrayList<ListInstalledAppModel> smartCheckedData =new ArrayList<>();
    public static ArrayList<ListInstalledAppModel> installed_app = new ArrayList<>();
    /**
     * Also stores the result in freemem and reassigns the shared manager as side effects.
     */
    public static long free_RAM(Context context) {
        manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(mi);

        return  freemem = mi.availMem;

    }
public static  long freemem=0;




    /**
     * pmanager starts as a new empty list and is replaced only in onPostExecute. Until that point,
     * readers see an empty list.
     */
    public static void getProcess(final Context context) {
        pmanager = new ArrayList<>();
        new AsyncTask<Void, Void, List<ProcessManager.Process>>() {

            @Override
            protected List<ProcessManager.Process> doInBackground(Void... voids) {

                //get kitkat running process
                kitkat_runningprocess(context);

                // kitkat_runningprocess runs first in the background and also calls getAppName.
                // The label list is therefore built twice: once before pmanager is replaced, and
                // again on the main thread afterwards.
                return ProcessManager.getRunningApps();
            }


            @Override
            protected void onPostExecute(List<ProcessManager.Process> processes) {
                onProcessesLoaded(processes);
            }

            // Runs on the main thread after doInBackground returns. Here pmanager is replaced and
            // the labels are rebuilt.
            protected void onProcessesLoaded(List<ProcessManager.Process> apps) {
                pmanager = apps;

                //get application names
                getAppName(context);
            }

        }.execute();
    }


    //running process for kitkat versions
    public static void kitkat_runningprocess(Context context) {

        manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcess = manager.getRunningAppProcesses();
        // A fresh copy each call, so entries from an earlier scan are dropped.
        runningprocess = new ArrayList<>();
        for (ActivityManager.RunningAppProcessInfo process : runningProcess) {

            runningprocess.add(process);
        }
        getAppName(context);
    }

    /**
     * Requires packagess to be set beforehand. Adds one entry to appMemoryUsage for each package,
     * at the same index as in packagess.
     */
    public static void getProcessSize(Context context)
    {
        appMemoryUsage = new ArrayList<>();
        //get the memory size for each process
        manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // A single-element pid array is reused, so each getProcessMemoryInfo call returns memory
        // for exactly one process.
        int pids[] = new int[1];
        List<ActivityManager.RunningAppProcessInfo> running = manager.getRunningAppProcesses();

        for (int i = 0; i < packagess.size(); i++) {
            pids[0] = 0; // no process: the package is not running
            // The package name is taken as the part of the process name before ':'. If several
            // processes match, the last one's pid wins.
            for (ActivityManager.RunningAppProcessInfo process : running)
                if (process.processName.split(":")[0].equals(packagess.get(i).packageName))
                    pids[0] = process.pid;

            android.os.Debug.MemoryInfo[] memoryInfoArray = manager.getProcessMemoryInfo(pids);
            for (android.os.Debug.MemoryInfo pidMemoryInfo : memoryInfoArray) {

                // getTotalPss is in kB, so dividing by 1024 gives MB. For example, 12345 kB
                // becomes 12.0557, and the rounding on the next line turns it into 12.06.
                double size_1 = pidMemoryInfo.getTotalPss() / 1024.0;
                double size_2 = Math.round(size_1 * 100) / 100.0;
                appMemoryUsage.add(Double.toString(size_2));

            }
        }

    }


    /**
     * Builds applicationName at the same indexes as pmanager (API above 16) or runningprocess (API
     * 16 or lower). That list must be non-null.
     */
    public static void getAppName(Context context)
    {
        applicationName = new ArrayList<>();
        final PackageManager pm = context.getPackageManager();

        if(applicationName.size()> 0)
            applicationName.clear();

        int loop_size = 0;

        if (!versionkitKAT) {
            loop_size = pmanager.size();

        } else {
            loop_size = runningprocess.size();
        }

        for (int j = 0; j < loop_size; j++) {

            ApplicationInfo appInfo = null;
            String title = null;
            try {
                String packageName = "";


                // The text after ':' is dropped, so a process such as "pkg:remote" resolves to the
                // label of "pkg".
                packageName = (!versionkitKAT) ? pmanager.get(j).getPackageName().split(":")[0] : runningprocess.get(j).processName.split(":")[0];


                appInfo = pm.getApplicationInfo(packageName, 0);

            } catch (final PackageManager.NameNotFoundException e) {
                appInfo = null;
            }


            // A package the PackageManager cannot resolve still adds an "(unknown)" entry, which
            // keeps the indexes aligned.
            title = ((appInfo != null) ? pm.getApplicationLabel(appInfo) : "(unknown)").toString();
            applicationName.add(title);


        }

        Log.e("TAG", Integer.toString(loop_size) + "  " + Integer.toString(applicationName.size()));

    }

    /**
     * Returns true for API level 16 or lower.
     */
    public static boolean getVersion() {
        return (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) ? true : false;
    }

    /**
     * Re-reads the "whitelist" list from TinyDB on each call. Every listed process whose package
     * is not on the whitelist is passed to killBackgroundProcesses.
     */
    public static void boostmobile(Context context) {

        manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        TinyDB tinyDB = new TinyDB(context);
        ArrayList<String> whitelist = tinyDB.getListString("whitelist");


        // Uses the same version test as versionkitKAT, so it walks the same list that getAppName
        // labelled.
        if (!getVersion()) {
            for (int i = 0; i < pmanager.size(); i++) {
                String temp = pmanager.get(i).getPackageName().split(":")[0];

                if (!whitelist.contains(temp))
                    manager.killBackgroundProcesses(temp);


            }
        } else {
            for (int i = 0; i < runningprocess.size(); i++) {
                String temp = runningprocess.get(i).processName.split(":")[0];

                if (!whitelist.contains(temp))
                    manager.killBackgroundProcesses(temp);
            }
        }

    }

    /**
     * Loads the saved whitelist into the static field for other screens to read.
     */
    public static void getwhitelistApps(Context context) {
        TinyDB tinyDB = new TinyDB(context);
        whitelistapps = tinyDB.getListString("whitelist");
    }


    public static int ramUsagePercentage(Context context) {
        // Integer cast truncates. For example, 1.5 GB free of 4 GB gives 100 - 37.5 = 62.5, which
        // returns 62.
        return (int) (100 - (free_RAM(context)) / (double) RAM_Capacity(context) * 100);
    }

    public static long RAM_Capacity(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);

        return  memoryInfo.totalMem;

    }
public  static ArrayList<String> noti_app_list = new ArrayList<>();
    public  static ArrayList<ListInstalledAppModel> noti_app_filter = new ArrayList<>();


    /**
     * Opens the system app-details screen for the given package.
     */
    public static void openSettins(Context context, String packageName)
    {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packageName));
        context.startActivity(intent);
    }
    /**
     * Picks an exponent from the base-unit logarithm. For example, 1536 bytes with si false gives
     * exp 1, prefix "Ki" and the result "1.5 KiB". Values below one unit are returned as plain
     * bytes.
     */
    public static String humanReadableByteCount(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;

        if (bytes < unit) return bytes + " B";

        int exp = (int) (Math.log(bytes) / Math.log(unit));

        // With si false, "i" is appended to make binary prefixes such as KiB and MiB.
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");

        return String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }

    /**
     * Appends to the caller's list. It is not cleared first, so repeated calls add duplicates.
     */
    public static void initListInstalledApps(Context context, ArrayList<ListInstalledAppModel> installedApps) {

        PackageManager manager = context.getPackageManager();

        @SuppressLint("WrongConstant") List<ApplicationInfo> packages = manager.getInstalledApplications(PackageManager.GET_META_DATA);

        for (ApplicationInfo packageInfo : packages) {
            PackageInfo info = null;
            ListInstalledAppModel appModel = new ListInstalledAppModel();

            try {
                info = manager.getPackageInfo(packageInfo.packageName, PackageManager.GET_PERMISSIONS);
                // The static requestedPermissions is overwritten for each package.
                requestedPermissions = info.requestedPermissions;
                //ignore system packages
                if (info.requestedPermissions == null
                        || info.packageName.equals("android")
                        || (info.applicationInfo != null && (info.applicationInfo.flags &
                        ApplicationInfo.FLAG_SYSTEM) != 0) || info.packageName.equals("androixlabs.protect.security.mobile.antivirus.supercleaner")) {
                    // Skips packages with no requested permissions, the "android" platform
                    // package, system-flagged apps and one fixed package name. These produce no
                    // entry at all.
                    continue;
                } else if (requestedPermissions != null) //non-system packages
                {
                    appModel.setPkgName(packageInfo.packageName);
                    appModel.setAppName(packageInfo.loadLabel(context.getPackageManager()).toString());
                    appModel.setPermissionsTotal(requestedPermissions.length);
                    appModel.setIcon(packageInfo.loadIcon(context.getPackageManager()));
                }

            } catch (PackageManager.NameNotFoundException e) {
                // A package that vanished between listing and lookup is skipped rather than
                // aborting the loop.
                e.printStackTrace();
                continue;
            }

            installedApps.add(appModel);
        }
    }





        /**
         * Returns "" for a null context because the unit strings need its resources.
         */
        public static String formatShortFileSize(Context context, long length) {
        if(context == null) {
            return "";
        }

        int  stringId = R.string.byte_short;
        float result = length;

        // Each step divides by 1024 only when the value exceeds 900. For example, 1,000,000 bytes
        // becomes 976.6 KB, then 0.95 MB, and stops there.
        if(result > 900) {
            stringId = R.string.kilo_byte_short;
            result = result / 1024;
        }

        if(result > 900) {
            stringId = R.string.mega_byte_short;
            result = result / 1024;
        }

        if(result > 900) {
            stringId = R.string.giga_byte_short;
            result = result / 1024;
        }

        if(result > 900) {
            stringId = R.string.tera_byte_short;
            result = result / 1024;
        }

        if(result > 900) {
            stringId = R.string.peta_byte_short;
            result = result / 1024;
        }

        String value = null;

        // Values below 10 keep two decimals, below 100 one decimal, and larger values none.
        if(result < 1) {
            value = String.format("%.2f", result);
        } else if(result < 10) {
            value = String.format("%.2f", result);
        } else if(result < 100) {
            value = String.format("%.1f", result);
        } else {
            value = String.format("%.0f", result);
        }

        return context.getResources().getString(R.string.clean_file_size_suffix, value, context.getString(stringId));
    }



    /**
     * Returns null when the package is not installed or requests no permissions. Otherwise it
     * returns a fixed-size list backed by the permissions array.
     */
    public static List<String> getAppPermissionsList(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        String[] permissions = null;
        List<String> permissionList = null;


        try {
            PackageInfo appInfo = pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            permissions = appInfo.requestedPermissions;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (permissions != null)
            permissionList = Arrays.asList(permissions);

        return permissionList;
    }

}
