package com.security.antivirus.sefeanti;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.security.antivirus.sefeanti.ActivitiesAndFragments.AppDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ManageAppsTest {

    @Test
    public void listsUserAppsAndOpensTheirDetailsAndSettings() throws Exception {
        TestDevice.installApp("com.example.mail", "Mail", 3);
        TestDevice.installApp("com.android.phone", "Phone", 9);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.android.phone").applicationInfo.flags |= ApplicationInfo.FLAG_SYSTEM;
        AppTaskActivity tasks = open();
        ListView list = tasks.findViewById(R.id.recycle);
        assertNull(name(list, "Phone"));
        TextView mail = name(list, "Mail");
        assertEquals("Mail (3)", mail.getText().toString());

        list.performItemClick(row(list, "Mail"), list.getPositionForView(mail), 0);
        Intent details = shadowOf(tasks).getNextStartedActivity();
        assertEquals(AppDetailActivity.class.getName(), details.getComponent().getClassName());
        AppDetailActivity detail = Robolectric.buildActivity(AppDetailActivity.class, details).setup().get();
        assertEquals("Mail", ((TextView) detail.findViewById(R.id.app_detail_name)).getText().toString());
        assertEquals("Permissions: 3", ((TextView) detail.findViewById(R.id.app_detail_count)).getText().toString());
        ListView permissions = detail.findViewById(R.id.app_detail_permissions);
        assertEquals(3, permissions.getAdapter().getCount());
        assertEquals("android.permission.P2", permissions.getAdapter().getItem(2));

        detail.findViewById(R.id.app_detail_settings_btn).performClick();
        Intent settings = shadowOf(detail).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.example.mail", settings.getDataString());
    }

    @Test
    public void riskRisesAboveSixAndAboveTwelvePermissions() throws Exception {
        int[] counts = {6, 7, 12, 13};
        String[] risks = {"Low Risk", "Normal Risk", "Normal Risk", "High Risk"};
        for (int n : counts) {
            TestDevice.installApp("com.example.app" + n, "App" + n, n);
        }
        ListView list = open().findViewById(R.id.recycle);
        for (int i = 0; i < counts.length; i++) {
            TextView risk = row(list, "App" + counts[i]).findViewById(R.id.riskCalculate);
            assertEquals("App" + counts[i], risks[i], risk.getText().toString());
        }
    }

    @Test
    public void fabShowsQuickHelp() throws Exception {
        open().findViewById(R.id.fabAppList).performClick();
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.quick_help_msg),
                ((TextView) help.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void longPressTrustsAnAppThatTrustedAppsListsAfterARestartUntilUntrusted() throws Exception {
        TestDevice.installApp("com.example.mail", "Mail", 3);
        AppTaskActivity tasks = open();
        ListView list = tasks.findViewById(R.id.recycle);
        assertEquals("grey", row(list, "Mail").findViewById(R.id.trustedIcon).getTag());
        longPress(row(list, "Mail"));
        assertEquals("green", row(list, "Mail").findViewById(R.id.trustedIcon).getTag());

        ((Toolbar) tasks.findViewById(R.id.apptask_toolbar)).getMenu().performIdentifierAction(R.id.action_settings, 0);
        Intent trusted = shadowOf(tasks).getNextStartedActivity();
        assertEquals(TrustedAppsActivity.class.getName(), trusted.getComponent().getClassName());
        assertNotNull(name(trustedList(trusted), "Mail"));

        list = open().findViewById(R.id.recycle);
        assertEquals("green", row(list, "Mail").findViewById(R.id.trustedIcon).getTag());
        longPress(row(list, "Mail"));
        assertEquals(0, trustedList(trusted).getAdapter().getCount());
    }

    private static AppTaskActivity open() throws Exception {
        AppTaskActivity activity = Robolectric.setupActivity(AppTaskActivity.class);
        TestDevice.idle(1000);
        return activity;
    }

    private static TextView name(ListView list, String app) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.appName);
            if (name.getText().toString().startsWith(app + " (")) {
                return name;
            }
        }
        return null;
    }

    private static View row(ListView list, String app) {
        return (View) name(list, app).getParent().getParent();
    }

    private static ListView trustedList(Intent intent) throws Exception {
        ListView list = Robolectric.buildActivity(TrustedAppsActivity.class, intent).setup().get().findViewById(R.id.trusted_list);
        TestDevice.idle(500);
        return list;
    }

    private static void longPress(View row) throws Exception {
        int[] at = new int[2];
        row.getLocationInWindow(at);
        float x = at[0] + row.getWidth() / 2f, y = at[1] + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        row.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        TestDevice.idle(1000);
        row.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        TestDevice.idle(200);
    }
}
