package com.security.antivirus.sefeanti;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import com.security.antivirus.sefeanti.ActivitiesAndFragments.BoostActivity;
import com.security.antivirus.sefeanti.ActivitiesAndFragments.CacheScanningActivity;
import com.security.antivirus.sefeanti.ActivitiesAndFragments.CoolingActivity;
import com.security.antivirus.sefeanti.ActivitiesAndFragments.DeviceInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowStatFs;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    @Test
    public void showsGaugesDetailsSensorsAndOpensTheTools() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BoostTest.setRam(1000, 750);
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_LIGHT);
        shadowOf(sensor).setName("Test Light");
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(sensor);
        // 4096-byte blocks: 65 "GB" in all (bytes / 1000 / 1024 / 1024), 16 of them free, so 75 % used
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 16640000, 4096000, 4096000);

        DeviceInfoActivity info = Robolectric.buildActivity(DeviceInfoActivity.class).setup().get();
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 366));
        TextView ram = info.findViewById(R.id.ram_status_desc);
        TextView cool = info.findViewById(R.id.cool_status_desc);
        TextView storage = info.findViewById(R.id.storage_status_desc);
        BoostTest.await(() -> ram.getText().toString().equals("25") && cool.getText().toString().equals("36.6°C")
                && storage.getText().toString().equals("Used 48GB/65GB"), 10);
        Thread.sleep(1000); // the arc's last steps (50 ms each): the line must stay, as the one it ends on
        TestDevice.idle(100);
        assertEquals("Used 48GB/65GB", storage.getText().toString());

        assertEquals(Build.BRAND, ((TextView) info.findViewById(R.id.brand_desc)).getText().toString());
        assertEquals(Build.MODEL, ((TextView) info.findViewById(R.id.model_desc)).getText().toString());
        assertEquals(Build.VERSION.RELEASE, ((TextView) info.findViewById(R.id.version_desc)).getText().toString());
        ListView sensors = info.findViewById(R.id.sensor_list);
        assertEquals("Test Light", sensors.getAdapter().getItem(sensors.getCount() - 1));

        int[] buttons = {R.id.button_cool, R.id.button_boost, R.id.button_clean};
        Class<?>[] screens = {CoolingActivity.class, BoostActivity.class, CacheScanningActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            info.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        }

        // under 1 GB free (on the total's scale, so nearly all is used), a back camera, a decimal comma
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 16640000, 100000, 100000);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back); // largest picture 800x600
        Locale.setDefault(Locale.GERMANY); // a comma for the decimal point
        DeviceInfoActivity other = Robolectric.buildActivity(DeviceInfoActivity.class).setup().get();
        assertEquals("0.48 MP", ((TextView) other.findViewById(R.id.b_cam_desc)).getText().toString());
        assertTrue(((TextView) other.findViewById(R.id.screen_desc)).getText().toString().contains("X"));
        TextView low = other.findViewById(R.id.storage_status_desc);
        BoostTest.await(() -> low.getText().toString().equals("Used 65GB/65GB"), 10);
    }
}
