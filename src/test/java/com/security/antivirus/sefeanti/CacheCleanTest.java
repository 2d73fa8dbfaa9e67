package com.security.antivirus.sefeanti;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.security.antivirus.sefeanti.ActivitiesAndFragments.CacheScanningActivity;
import com.security.antivirus.sefeanti.ActivitiesAndFragments.SystemCacheActivity;
import com.security.antivirus.sefeanti.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CacheCleanTest {

    private static File put(File dir, String name, int bytes) throws Exception {
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[bytes]);
        return file;
    }

    @Test
    public void scanDeletesCachesAndReportsTheirSize() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // only this app is installed, too few for a pair of icons: the screen still ends its scan
        TextView few = Robolectric.buildActivity(SystemCacheActivity.class).setup().get().findViewById(R.id.total_cache_cleaned);
        BoostTest.await(() -> few.getText().length() > 0, 15);

        for (int i = 0; i < 6; i++) {
            TestDevice.installApp("com.cache.app" + i, "App " + i, 2);
        }
        File[] files = {
                put(app.getCacheDir(), "a", 1000),
                put(app.getExternalCacheDir(), "sub/b", 500),
                put(Environment.getExternalStorageDirectory(), "Android/data/com.cache.app3/cache/c", 1000)};

        CacheScanningActivity scan = Robolectric.buildActivity(CacheScanningActivity.class).setup().get();
        Intent[] next = new Intent[1];
        BoostTest.await(() -> (next[0] = shadowOf(scan).getNextStartedActivity()) != null, 10);
        assertEquals(SystemCacheActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(2500, CacheScanningActivity.packageSize);
        for (File file : files) {
            assertFalse(file.exists());
        }
        assertTrue(scan.isFinishing());

        SystemCacheActivity result = Robolectric.buildActivity(SystemCacheActivity.class, next[0]).setup().get();
        TextView cleaned = result.findViewById(R.id.total_cache_cleaned);
        BoostTest.await(() -> cleaned.getText().length() > 0, 15);
        assertEquals(Utils.humanReadableByteCount(2500, true) + "\nCache Cleaned", cleaned.getText().toString());
    }
}
