package com.security.antivirus.sefeanti;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.security.antivirus.sefeanti.Constant.Constant;
import com.security.antivirus.sefeanti.ReceiversAndServices.ScreenOnOffService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
    private static final int AC = BatteryManager.BATTERY_PLUGGED_AC;
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void bootStartsTheScreenServiceOnlyWhenTheLockScreenIsOn_andScreenOffThenShowsIt() throws Exception {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        TestDevice.idle(100);
        assertNull(shadowOf(app).getNextStartedService());

        app.getSharedPreferences(Constant.MAIN_DB_PREFERENCE, Context.MODE_PRIVATE).edit().putBoolean(Constant.ENABLE_SCREEN_LOCK, true).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        TestDevice.idle(100);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(ScreenOnOffService.class.getName(), service.getComponent().getClassName());

        Robolectric.buildService(ScreenOnOffService.class, service).create();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        TestDevice.idle(100);
        assertEquals(LockScreenActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showsBatteryLevelAndChargeStagesAndClosesOnARightSwipe() throws Exception {
        LockScreenActivity lock = lock(50, AC);
        assertEquals(R.drawable.batt_50_90deg, shadowOf(lock.findViewById(R.id.charge_battery_mask1).getBackground()).getCreatedFromResId());
        assertEquals("Charging Left", text(lock, R.id.oncharge_timeleft));
        assertEquals("Fast Charge\nOngoing", text(lock, R.id.charge_fast_txt));

        battery(51, BatteryManager.BATTERY_PLUGGED_USB);
        assertEquals(R.drawable.batt_60_90deg, shadowOf(lock.findViewById(R.id.charge_battery_mask1).getBackground()).getCreatedFromResId());
        assertEquals("Full Charge\nOngoing", text(lock, R.id.charge_full_txt));

        battery(51, 0);
        assertEquals("Time Left", text(lock, R.id.oncharge_timeleft));
        assertEquals("Fast Charge", text(lock, R.id.charge_fast_txt));

        drag(lock, 60, 100, 10);
        assertFalse(lock.isFinishing());
        drag(lock, 60, 260, 10);
        assertTrue(lock.isFinishing());
    }

    @Test
    public void slowDragFromTheLeftEdgeClosesOnlyPastAThird() throws Exception {
        LockScreenActivity lock = lock(30, AC);
        drag(lock, 2, 120, 200);
        assertFalse(lock.isFinishing());
        drag(lock, 2, 200, 200);
        assertTrue(lock.isFinishing());
    }

    @Test
    public void chargingTimeLeftIsOneAndAHalfMinutesPerMissingPercent() throws Exception {
        LockScreenActivity lock = lock(80, AC);
        assertEquals("00h 40m", text(lock, R.id.oncharge_timeleft1));
        int[] levels = {50, 10, 60, 99};
        String[] left = {"01h 15m", "02h 15m", "01h 00m", "00h 12m"};
        for (int i = 0; i < levels.length; i++) {
            battery(levels[i], AC);
            assertEquals("level " + levels[i], left[i], text(lock, R.id.oncharge_timeleft1));
        }
    }

    @Test
    public void timeLeftOnBatteryIsInHoursAndMinutesAndLeavesWifiOff() throws Exception {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(false);
        BluetoothAdapter.getDefaultAdapter().disable();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        LockScreenActivity lock = lock(50, 0);
        assertEquals("11h 40m", text(lock, R.id.oncharge_timeleft1));
        battery(18, 0);
        assertEquals("01h 59m", text(lock, R.id.oncharge_timeleft1));
        assertFalse(wifi.isWifiEnabled());
    }

    @Test
    public void trickleChargeFrom99PercentEndsInChargeCompleteAndItsTimersStop() throws Exception {
        battery(99, AC);
        ActivityController<LockScreenActivity> screen = Robolectric.buildActivity(LockScreenActivity.class).setup();
        LockScreenActivity lock = screen.get();
        battery(100, AC);
        assertEquals("Trickle Charge\nOngoing", text(lock, R.id.charge_trickle_txt));
        Timer charge = lock.chargeTimer, trickle = lock.trickleTimer;
        battery(100, AC); // a repeated broadcast keeps the running countdowns
        assertSame(charge, lock.chargeTimer);
        assertSame(trickle, lock.trickleTimer);

        TimerTask[] tasks = {task(charge), task(trickle)};
        for (int minute = 0; minute < 11; minute++) {
            for (TimerTask task : tasks) {
                task.run();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Trickle Charge\nFinished", text(lock, R.id.charge_trickle_txt));
        assertFalse(new Pref_DB(app).getBoolean("trickle_start"));
        assertNull(lock.chargeTimer);
        assertNull(lock.trickleTimer);
        assertTrue(cancelled(charge) && cancelled(trickle));

        battery(99, AC);
        battery(100, AC);
        charge = lock.chargeTimer;
        trickle = lock.trickleTimer;
        screen.pause().stop().destroy();
        assertTrue(cancelled(charge) && cancelled(trickle));
    }

    /** The task a timer runs once a minute, to run it at once. */
    private static TimerTask task(Timer timer) throws Exception {
        Field queue = Timer.class.getDeclaredField("queue");
        queue.setAccessible(true);
        Object tasks = queue.get(timer);
        Method first = tasks.getClass().getDeclaredMethod("getMin");
        first.setAccessible(true);
        return (TimerTask) first.invoke(tasks);
    }

    private static boolean cancelled(Timer timer) {
        try {
            timer.schedule(new TimerTask() {
                public void run() {
                }
            }, 60000);
            return false;
        } catch (IllegalStateException e) {
            return true;
        }
    }

    private LockScreenActivity lock(int level, int plugged) throws Exception {
        battery(level, plugged);
        return Robolectric.setupActivity(LockScreenActivity.class);
    }

    private void battery(int level, int plugged) throws Exception {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("scale", 100).putExtra("plugged", plugged));
        TestDevice.idle(100);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void drag(Activity activity, float fromX, float toX, int stepMillis) throws Exception {
        long down = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, 200, 0));
        for (int i = 1; i <= 5; i++) {
            activity.dispatchTouchEvent(MotionEvent.obtain(down, down + i * stepMillis, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 5, 200, 0));
        }
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down + 6 * stepMillis, MotionEvent.ACTION_UP, toX, 200, 0));
        View screen = activity.getWindow().getDecorView();
        // Robolectric draws no frames: draw them, so that released content settles
        for (int frame = 0; frame < 10; frame++) {
            TestDevice.idle(100);
            screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        }
        TestDevice.idle(100);
    }
}
