package com.security.antivirus.sefeanti;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.security.antivirus.sefeanti.ActivitiesAndFragments.MainActivity;
import com.security.antivirus.sefeanti.Constant.Constant;
import com.security.antivirus.sefeanti.Smart.MyAccessibilityService;
import com.security.antivirus.sefeanti.Smart.Notification_Service;
import com.security.antivirus.sefeanti.Smart.OverlayShowingService;
import com.security.antivirus.sefeanti.Smart.Smart_Advanced_Saving;
import com.security.antivirus.sefeanti.Smart.Smart_Notification_Saving;
import com.security.antivirus.sefeanti.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAccessibilityRecord;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SmartSavingTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private long openedBy;

    @Before
    public void reset() {
        Utils.smartCheckedData = new ArrayList<>();
        Utils.installed_app.clear();
        Utils.noti_app_list.clear();
        Utils.noti_app_filter.clear();
        MainActivity.isappForground = false;
        TestDevice.installApp("com.example.mail", "Mail", 3);
        TestDevice.installApp("com.example.maps", "Maps", 5);
        TestDevice.installApp("com.example.chat", "Chat", 4);
        ShadowSettings.setCanDrawOverlays(true);
    }

    @Test
    public void fixOpensTheDetailsOfEachTickedAppThreeSecondsApart() throws Exception {
        Smart_Advanced_Saving saving = Robolectric.setupActivity(Smart_Advanced_Saving.class);
        View fix = saving.findViewById(R.id.adv_fix_btn);
        TestDevice.idle(3000);
        assertTrue(fix.isShown());
        assertTrue(names(saving, R.id.smart_advanced_saving_rv).containsAll(List.of("Mail", "Maps", "Chat")));
        toggle(saving, R.id.smart_advanced_saving_rv, "Chat");
        toggle(saving, R.id.smart_advanced_saving_rv, "Mail");
        fix.performClick();

        assertTrue(new Pref_DB(app).getBoolean("forcestop"));
        assertTrue(app.getSharedPreferences(Constant.MAIN_DB_PREFERENCE, Context.MODE_PRIVATE).getLong(Constant.pref_click_battery, 0) > 0);
        Intent start = shadowOf(saving).getNextStartedService();
        assertEquals(OverlayShowingService.class.getName(), start.getComponent().getClassName());
        long started = SystemClock.uptimeMillis();
        OverlayShowingService overlay = Robolectric.buildService(OverlayShowingService.class, start).create().get();
        assertEquals("package:com.example.chat", nextDetails());
        assertEquals("package:com.example.mail", nextDetails());
        assertEquals(3000, openedBy - started, 100);
        TestDevice.idle(3000);
        assertTrue(shadowOf(overlay).isStoppedBySelf());
        assertFalse(new Pref_DB(app).getBoolean("forcestop"));
    }

    @Test
    public void fixWithoutOverlayPermissionAsksForIt() throws Exception {
        ShadowSettings.setCanDrawOverlays(false);
        Smart_Advanced_Saving saving = Robolectric.setupActivity(Smart_Advanced_Saving.class);
        TestDevice.idle(3000);
        toggle(saving, R.id.smart_advanced_saving_rv, "Mail");
        saving.findViewById(R.id.adv_fix_btn).performClick();
        Intent ask = shadowOf(saving).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.getAction());
        assertEquals("package:" + app.getPackageName(), ask.getDataString());
        assertNull(shadowOf(saving).getNextStartedService());
        assertFalse(new Pref_DB(app).getBoolean("forcestop"));
    }

    @Test
    public void appsThatPostedNotificationsAreListedAndFixStopsThem() throws Exception {
        Notification_Service listener = Robolectric.buildService(Notification_Service.class).create().get();
        for (String pkg : new String[]{"com.example.mail", "com.example.mail", "com.example.chat", "com.example.gone"}) {
            listener.onNotificationPosted(posted(pkg));
        }
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", app.getPackageName() + "/" + Notification_Service.class.getName());
        Smart_Notification_Saving saving = Robolectric.setupActivity(Smart_Notification_Saving.class);
        TestDevice.idle(3000);
        assertEquals(List.of("Mail", "Chat"), names(saving, R.id.smart_notification_saving_rv));
        assertNull(shadowOf(saving).getNextStartedActivity());

        toggle(saving, R.id.smart_notification_saving_rv, "Mail");
        saving.findViewById(R.id.adv_noti_fix_btn).performClick();
        assertTrue(new Pref_DB(app).getBoolean("forcestop"));
        Robolectric.buildService(OverlayShowingService.class, shadowOf(saving).getNextStartedService()).create();
        assertEquals("package:com.example.chat", nextDetails());
        assertNull(nextDetails());
    }

    @Test
    public void notificationAppsStayListedWhenTheScreenIsOpenedAgain() throws Exception {
        Robolectric.buildService(Notification_Service.class).create().get().onNotificationPosted(posted("com.example.mail"));
        ActivityController<Smart_Notification_Saving> first = Robolectric.buildActivity(Smart_Notification_Saving.class).setup();
        TestDevice.idle(3000);
        first.pause().stop().destroy();
        Robolectric.setupActivity(Smart_Advanced_Saving.class);
        Smart_Notification_Saving again = Robolectric.setupActivity(Smart_Notification_Saving.class);
        TestDevice.idle(3000);
        assertEquals(List.of("Mail"), names(again, R.id.smart_notification_saving_rv));
    }

    @Test
    public void screensWithNothingToStopStayFinishedAfterTheScan() throws Exception {
        for (String pkg : new String[]{"com.example.mail", "com.example.maps", "com.example.chat"}) {
            shadowOf(app.getPackageManager()).removePackage(pkg);
        }
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.flags |= ApplicationInfo.FLAG_SYSTEM;
        Smart_Advanced_Saving advanced = Robolectric.setupActivity(Smart_Advanced_Saving.class);
        Smart_Notification_Saving notification = Robolectric.setupActivity(Smart_Notification_Saving.class);
        TestDevice.idle(3000);
        assertTrue(advanced.findViewById(R.id.adv_finish_image_layout).isShown());
        assertFalse(advanced.findViewById(R.id.adv_alert_image_layout).isShown() || advanced.findViewById(R.id.adv_fix_btn).isShown());
        assertTrue(notification.findViewById(R.id.adv_finish_image_layout).isShown());
        assertFalse(notification.findViewById(R.id.adv_noti_alert_image_layout).isShown() || notification.findViewById(R.id.adv_noti_fix_btn).isShown());
    }

    private StatusBarNotification posted(String pkg) {
        return new StatusBarNotification(pkg, pkg, 1, null, 10001, 0, new Notification(), Process.myUserHandle(), null, 0);
    }

    @Test
    public void accessibilityServicePressesForceStopAndOkInSettingsWhileTheAppRuns() throws Exception {
        MyAccessibilityService service = Robolectric.setupService(MyAccessibilityService.class);
        Activity settings = Robolectric.setupActivity(Activity.class);
        List<String> clicked = new ArrayList<>();
        LinearLayout screen = new LinearLayout(settings), details = new LinearLayout(settings), dialog = new LinearLayout(settings);
        Button forceStop = button(details, "FORCE STOP", clicked);
        button(dialog, "OK", clicked);
        screen.addView(details);
        screen.addView(dialog);
        settings.setContentView(screen);
        screen.getViewRootImpl().dispatchAppVisibility(true);
        TestDevice.idle(100);

        service.onAccessibilityEvent(event("com.android.settings", details));
        MainActivity.isappForground = true;
        service.onAccessibilityEvent(event("com.example.mail", details));
        assertEquals(List.of(), clicked);
        service.onAccessibilityEvent(event("com.android.settings", details));
        AccessibilityEvent confirm = event("com.android.settings", dialog);
        confirm.getText().addAll(List.of("Force stop?", "It may misbehave.", "Cancel", "OK"));
        service.onAccessibilityEvent(confirm);
        assertEquals(List.of("FORCE STOP", "OK"), clicked);

        forceStop.setEnabled(false);
        service.onAccessibilityEvent(event("com.android.settings", details));
        assertEquals(2, clicked.size());
        assertEquals(List.of(AccessibilityService.GLOBAL_ACTION_BACK), shadowOf(service).getGlobalActionsPerformed());
    }

    private static Button button(LinearLayout parent, String label, List<String> clicked) {
        Button button = new Button(parent.getContext());
        button.setText(label);
        button.setOnClickListener(v -> clicked.add(label));
        parent.addView(button);
        return button;
    }

    private static AccessibilityEvent event(String pkg, View window) {
        AccessibilityNodeInfo source = window.createAccessibilityNodeInfo();
        source.setQueryFromAppProcessEnabled(window, true);
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName(pkg);
        ((ShadowAccessibilityRecord) Shadow.extract(event)).setSourceNode(source);
        return event;
    }

    // openedBy: the clock before the step that opened them, as Robolectric runs the overlay's animations by moving the clock on
    private String nextDetails() throws Exception {
        for (int t = 0; t < 4000; t += 100) {
            Intent details = shadowOf(app).getNextStartedActivity();
            if (details != null) {
                assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
                return details.getDataString();
            }
            openedBy = SystemClock.uptimeMillis() + 100;
            TestDevice.idle(100);
        }
        return null;
    }

    private static List<String> names(Activity screen, int list) {
        List<String> names = new ArrayList<>();
        ViewGroup rows = screen.findViewById(list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.smart_advanced_icon_Text)).getText().toString());
        }
        return names;
    }

    private static void toggle(Activity screen, int list, String name) {
        ((ViewGroup) screen.findViewById(list)).getChildAt(names(screen, list).indexOf(name)).findViewById(R.id.smart_advanced_checkbox).performClick();
    }
}
