package com.security.antivirus.sefeanti;

import static org.junit.Assert.*;

import android.widget.TextView;

import com.security.antivirus.sefeanti.ActivitiesAndFragments.CoolingActivity;
import com.security.antivirus.sefeanti.ActivitiesAndFragments.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class CoolingTest {

    @Test
    public void coolsDownFromTheBatteryTemperature() throws Exception {
        HomeFragment.temp = 38.5f;
        CoolingActivity.FLAG_BATTERY_COOLED = false;
        CoolingActivity cooling = Robolectric.buildActivity(CoolingActivity.class).setup().get();
        TextView degrees = cooling.findViewById(R.id.cooling_txt);
        TextView done = cooling.findViewById(R.id.total_killed_process);
        Set<String> seen = new LinkedHashSet<>();
        BoostTest.await(() -> {
            seen.add(degrees.getText().toString());
            return done.length() > 0;
        }, 30);

        seen.remove("");
        assertEquals(List.of("38°C", "37°C", "36°C", "35°C", "34°C"), List.copyOf(seen));
        assertTrue(CoolingActivity.FLAG_BATTERY_COOLED);
        assertEquals("Cpu Cooled", done.getText().toString());
        assertEquals("Your CPU is Cool Down", ((TextView) cooling.findViewById(R.id.cool_complete_txt)).getText().toString());
    }
}
