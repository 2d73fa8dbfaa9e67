package com.security.antivirus.sefeanti;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.TabLayout;

import com.security.antivirus.sefeanti.ActivitiesAndFragments.DeviceInfoActivity;
import com.security.antivirus.sefeanti.ActivitiesAndFragments.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    private MainActivity main;

    @Before
    public void setUp() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent tap(int id) {
        main.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void toolsOpenTheirScreens() {
        assertEquals(DeviceInfoActivity.class.getName(), tap(R.id.device_info_div).getComponent().getClassName());
        assertEquals(AppTaskActivity.class.getName(), tap(R.id.manage_app_div).getComponent().getClassName());
        Intent photos = tap(R.id.boost_space_div);
        assertEquals(Intent.ACTION_VIEW, photos.getAction());
        assertEquals("image/*", photos.getType());
    }

    @Test
    public void grantingStorageEmptiesTheTempFolder() throws Exception {
        File tmp = new File(Environment.getExternalStorageDirectory(), "data/local/tmp");
        tmp.mkdirs();
        new File(tmp, "a.tmp").createNewFile();
        new File(tmp, "b.tmp").createNewFile();
        assertEquals(100, shadowOf(main).getLastRequestedPermission().requestCode);
        String[] perms = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        int[] granted = {PERMISSION_GRANTED, PERMISSION_GRANTED};

        main.onRequestPermissionsResult(100, perms, new int[]{PERMISSION_DENIED, PERMISSION_DENIED});
        main.onRequestPermissionsResult(7, perms, granted);
        assertEquals(2, tmp.list().length);

        shadowOf(main.getApplication()).grantPermissions(perms);
        main.onRequestPermissionsResult(100, perms, granted);
        assertEquals(0, tmp.list().length);
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
    }
}
