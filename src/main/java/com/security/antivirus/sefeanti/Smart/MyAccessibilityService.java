package com.security.antivirus.sefeanti.Smart;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Toast;

import com.security.antivirus.sefeanti.ActivitiesAndFragments.MainActivity;
import com.security.antivirus.sefeanti.Pref_DB;

import java.util.List;

public class MyAccessibilityService extends AccessibilityService {

    public static final String TAG = "BatterySaver";
    public static boolean isEnabled = false;

    private void forceStopApplication(AccessibilityEvent event) {
        if (event.getSource() != null) {
            CharSequence pkg = event.getPackageName();
            if (pkg.equals("com.android.settings")) {
                List<AccessibilityNodeInfo> list = event.getSource().findAccessibilityNodeInfosByText("FORCE STOP");

                if (list != null && !list.isEmpty()) {
                    for (int i = 0; i < list.size(); i++) {
                        AccessibilityNodeInfo aInfo = list.get(i);
                        if (aInfo.getClassName().equals("android.widget.Button")) {
                            if (aInfo.isEnabled()) {
                                aInfo.performAction(AccessibilityNodeInfo.ACTION_CLICK);
                            } else {
                                performGlobalAction(GLOBAL_ACTION_BACK);
                            }
                            aInfo.recycle();
                        }
                    }
                }

                // Confirm the force stop dialog by clicking its OK button
                List<AccessibilityNodeInfo> listOkButton = null;
                if (event.getText() != null && event.getText().size() == 4) {
                    listOkButton = event.getSource().findAccessibilityNodeInfosByText(event.getText().get(3).toString());
                }

                if (listOkButton != null && !listOkButton.isEmpty()) {
                    for (int i = 0; i < listOkButton.size(); i++) {
                        AccessibilityNodeInfo nodeInfo = listOkButton.get(i);
                        if (nodeInfo.getClassName().equals("android.widget.Button")) {
                            nodeInfo.performAction(AccessibilityNodeInfo.ACTION_CLICK);
                            Log.d("action", "click ok");
                        }
                        nodeInfo.recycle();
                    }
                }
            }
        }
    }

    /**
     * Just fetches some information about the ComponentName that was passed in.
     */
    private ActivityInfo tryGetActivity(ComponentName componentName) {
        try {
            return getPackageManager().getActivityInfo(componentName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {

        if (MainActivity.isappForground) {
            Pref_DB db = new Pref_DB(this);
            forceStopApplication(event);
            Log.v(TAG, "Got event from: " + event.getPackageName());
            Toast.makeText(getApplicationContext(), "Got event from: " + event.getPackageName(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onDestroy() {
        isEnabled = false;
    }

    @Override
    public void onInterrupt() {
        Log.v(TAG, "onInterrupt");
    }

    @Override
    public void onServiceConnected() {
        isEnabled = true;
        Log.v(TAG, "onServiceConnected");
        AccessibilityServiceInfo info = getServiceInfo();
        info.eventTypes = AccessibilityEvent.TYPE_VIEW_FOCUSED | AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED;
        info.feedbackType = AccessibilityServiceInfo.FEEDBACK_ALL_MASK;
        info.notificationTimeout = 100;
        this.setServiceInfo(info);
    }
}
