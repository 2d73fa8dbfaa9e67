package com.security.antivirus.sefeanti;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.security.antivirus.sefeanti.ActivitiesAndFragments.SettingsActivity;
import com.security.antivirus.sefeanti.Constant.Constant;
import com.security.antivirus.sefeanti.ReceiversAndServices.ScreenOnOffService;
import com.security.antivirus.sefeanti.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BoostTest.Kills.class)
public class ScreenOnUnlockTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<ScreenOnOffService> service;
    private Process running;

    @Before
    public void start() throws Exception {
        BoostTest.Kills.killed.clear();
        Utils.pmanager = new ArrayList<>();
        SettingsActivity.screenLock(app);
        service = Robolectric.buildService(ScreenOnOffService.class, shadowOf(app).getNextStartedService()).create();
        running = TestDevice.runApp("com.screen.app");
    }

    @After
    public void stop() {
        service.destroy();
        running.destroyForcibly();
    }

    private void set(String key, boolean on) {
        app.getSharedPreferences(Constant.MAIN_DB_PREFERENCE, Context.MODE_PRIVATE).edit().putBoolean(key, on).commit();
    }

    private void send(String action) throws Exception {
        app.sendBroadcast(new Intent(action));
        TestDevice.idle(300);
        Thread.sleep(300);
        TestDevice.idle(300);
    }

    @Test
    public void screenOnBoostsAndScreenOffLocks() throws Exception {
        set(Constant.SHOW_RESULT_BOOST, true);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        BoostTest.await(() -> ShadowToast.getTextOfLatestToast() != null, 10);
        assertTrue(BoostTest.Kills.killed.contains("com.screen.app"));
        assertTrue(ShadowToast.getTextOfLatestToast().matches("(?s)RAM FREE.*\nApps Killed:" + Utils.pmanager.size()));

        send(Intent.ACTION_SCREEN_OFF);
        assertEquals(LockScreenActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unlockClearsBackgroundProcesses() throws Exception {
        new Pref_DB(app).putBoolean("smartswitch1", true);
        send(Intent.ACTION_USER_PRESENT);
        assertTrue(BoostTest.Kills.killed.contains("com.screen.app"));
        assertEquals(Utils.pmanager.size() + " Background process cleared", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nothingHappensWithTheSwitchesOff() throws Exception {
        set(Constant.SHOW_RESULT_BOOST, false);
        set(Constant.ENABLE_SCREEN_LOCK, false);
        send(Intent.ACTION_SCREEN_ON);
        send(Intent.ACTION_SCREEN_OFF);
        send(Intent.ACTION_USER_PRESENT);
        assertTrue(BoostTest.Kills.killed.isEmpty());
        assertEquals(0, ShadowToast.shownToastCount());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
