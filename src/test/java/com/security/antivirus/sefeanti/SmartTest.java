package com.security.antivirus.sefeanti;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.accessibilityservice.IAccessibilityServiceClient;
import android.accessibilityservice.IAccessibilityServiceConnection;
import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.security.antivirus.sefeanti.Smart.MyAccessibilityService;
import com.security.antivirus.sefeanti.Smart.Notification_Service;
import com.security.antivirus.sefeanti.Smart.SmartActivity;
import com.security.antivirus.sefeanti.Smart.Smart_Advanced_Saving;
import com.security.antivirus.sefeanti.Smart.Smart_Notification_Saving;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class SmartTest {
    private SmartActivity smart;

    @Before
    public void open() throws Exception {
        MyAccessibilityService.isEnabled = false;
        smart = Robolectric.setupActivity(SmartActivity.class);
        TestDevice.idle(500);
        shadowOf(smart).clearNextStartedActivities();
    }

    @Test
    public void advancedSavingOpensAccessibilitySettingsUntilTheServiceIsConnected() throws Exception {
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, tap(0).getAction());

        ServiceController<MyAccessibilityService> service = Robolectric.buildService(MyAccessibilityService.class).create();
        // the system binds the enabled service and hands it a connection
        IAccessibilityServiceConnection system = (IAccessibilityServiceConnection) Proxy.newProxyInstance(
                IAccessibilityServiceConnection.class.getClassLoader(), new Class<?>[]{IAccessibilityServiceConnection.class},
                (proxy, method, args) -> method.getName().equals("getServiceInfo") ? new AccessibilityServiceInfo() : null);
        IAccessibilityServiceClient.Stub.asInterface(service.get().onBind(new Intent(AccessibilityService.SERVICE_INTERFACE)))
                .init(system, 4242, null);
        TestDevice.idle(100);
        assertEquals(Smart_Advanced_Saving.class.getName(), tap(0).getComponent().getClassName());

        service.destroy();
        assertFalse(MyAccessibilityService.isEnabled);
    }

    @Test
    public void notificationSavingOpensListenerSettingsUntilThisAppIsAListener() throws Exception {
        Settings.Secure.putString(smart.getContentResolver(), "enabled_notification_listeners", "com.other/.Listener");
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", tap(1).getAction());

        Settings.Secure.putString(smart.getContentResolver(), "enabled_notification_listeners",
                "com.other/.Listener:" + new ComponentName(smart, Notification_Service.class).flattenToString());
        assertEquals(Smart_Notification_Saving.class.getName(), tap(1).getComponent().getClassName());
    }

    @Test
    public void bothCardsShowTheirTitleAndDescriptionAlike() {
        RecyclerView items = smart.findViewById(R.id.smart_rv);
        for (int id : new int[]{R.id.smart_Text, R.id.smart_text1}) {
            TextView first = items.getChildAt(0).findViewById(id), second = items.getChildAt(1).findViewById(id);
            assertNotNull(first.getTypeface());
            assertSame(first.getTypeface(), second.getTypeface());
        }
        assertEquals("Notification Saving", ((TextView) items.getChildAt(1).findViewById(R.id.smart_Text)).getText().toString());
    }

    private Intent tap(int position) throws Exception {
        RecyclerView items = smart.findViewById(R.id.smart_rv);
        View item = items.getChildAt(position);
        float x = item.getX() + item.getWidth() / 2f, y = item.getY() + item.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        items.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        items.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        TestDevice.idle(500);
        return shadowOf(smart).getNextStartedActivity();
    }
}
