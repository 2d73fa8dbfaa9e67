package com.security.antivirus.sefeanti;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.TextView;

import com.security.antivirus.sefeanti.ActivitiesAndFragments.BoostActivity;
import com.security.antivirus.sefeanti.ActivitiesAndFragments.CacheScanningActivity;
import com.security.antivirus.sefeanti.ActivitiesAndFragments.CompletedActivity;
import com.security.antivirus.sefeanti.ActivitiesAndFragments.CoolingActivity;
import com.security.antivirus.sefeanti.ActivitiesAndFragments.HomeFragment;
import com.security.antivirus.sefeanti.ActivitiesAndFragments.MainActivity;
import com.security.antivirus.sefeanti.Constant.Constant;
import com.security.antivirus.sefeanti.Smart.SmartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private MainActivity main;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        HomeFragment.FLAG_BOOST = HomeFragment.FLAG_CACHE = HomeFragment.FLAG_COOL = HomeFragment.FLAG_Battery = false;
        CoolingActivity.FLAG_BATTERY_COOLED = false;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        prefs = main.getSharedPreferences(Constant.MAIN_DB_PREFERENCE, 0);
    }

    private Intent tap(int id) {
        main.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private String opens(int id) {
        return tap(id).getComponent().getClassName();
    }

    private String completedText(int id) {
        Intent intent = tap(id);
        assertEquals(CompletedActivity.class.getName(), intent.getComponent().getClassName());
        CompletedActivity done = Robolectric.buildActivity(CompletedActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return ((TextView) done.findViewById(R.id.completed_txt)).getText().toString();
    }

    @Test
    public void entriesOpenTheirScreensAndBatteryGivesTheTemperature() {
        assertEquals(BoostActivity.class.getName(), opens(R.id.home_boost));
        assertEquals(CacheScanningActivity.class.getName(), opens(R.id.home_cache));
        assertEquals(CoolingActivity.class.getName(), opens(R.id.home_cool));
        assertEquals(SmartActivity.class.getName(), opens(R.id.home_battery));

        main.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 345));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(34.5f, HomeFragment.temp, 0.001f);
    }

    private void ageRecordedTimes(int minutes) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (entry.getValue() instanceof Long) {
                editor.putLong(entry.getKey(), (Long) entry.getValue() - minutes * 60 * 1000L);
            }
        }
        editor.commit();
    }

    @Test
    public void jobsDoneInTheLastHalfHourShowCompleted() {
        opens(R.id.home_boost);
        opens(R.id.home_cache);
        CoolingActivity.FLAG_BATTERY_COOLED = true;
        prefs.edit().putLong(Constant.pref_click_battery, System.currentTimeMillis()).commit();
        ageRecordedTimes(29);

        assertEquals("Already Boosted", completedText(R.id.home_boost));
        assertEquals("Cache Already Cleared", completedText(R.id.home_cache));
        assertEquals("Already Cooled", completedText(R.id.home_cool));
        assertEquals("Battery consumption can not more freeze", completedText(R.id.home_battery));

        ageRecordedTimes(2);
        assertEquals(BoostActivity.class.getName(), opens(R.id.home_boost));
        assertEquals(CacheScanningActivity.class.getName(), opens(R.id.home_cache));
        assertEquals(SmartActivity.class.getName(), opens(R.id.home_battery));
    }
}
