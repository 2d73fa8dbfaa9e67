package com.security.antivirus.sefeanti;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.os.Debug;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.security.antivirus.sefeanti.ActivitiesAndFragments.BoostActivity;
import com.security.antivirus.sefeanti.ProcessManager.ProcessManager;
import com.security.antivirus.sefeanti.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BoostTest.Kills.class)
public class BoostTest {

    /** Records every package the app asks the system to kill. */
    @Implements(ActivityManager.class)
    public static class Kills extends ShadowActivityManager {
        static final List<String> killed = new CopyOnWriteArrayList<>();

        @Implementation
        protected void killBackgroundProcesses(String packageName) {
            killed.add(packageName);
        }

        /** A process uses as many MB as its pid. */
        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
            for (int i = 0; i < pids.length; i++) {
                infos[i] = new Debug.MemoryInfo();
                infos[i].otherPss = pids[i] * 1024;
            }
            return infos;
        }
    }

    static void await(Callable<Boolean> done, long seconds) throws Exception {
        long end = System.currentTimeMillis() + seconds * 1000;
        while (!done.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            TestDevice.idle(100);
        }
    }

    static void setRam(long total, long avail) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = total;
        info.availMem = avail;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
    }

    static List<String> names(List<ProcessManager.Process> processes) {
        List<String> names = new ArrayList<>();
        for (ProcessManager.Process p : processes) {
            names.add(p.getPackageName());
        }
        return names;
    }

    @Before
    public void reset() {
        Kills.killed.clear();
        Utils.pmanager = new ArrayList<>();
        Utils.runningprocess = new ArrayList<>();
    }

    @Test
    public void boostKillsRunningAppsAndReports() throws Exception {
        for (int i = 0; i < 8; i++) {
            TestDevice.installApp("com.boost.app" + i, "App " + i, 3);
        }
        setRam(1000, 750);
        Process app = TestDevice.runApp("com.boost.app1");
        try {
            BoostActivity boost = Robolectric.buildActivity(BoostActivity.class).setup().get();
            TextView percent = boost.findViewById(R.id.bateryPercentage);
            await(() -> percent.getText().toString().equals("25"), 10);

            boost.findViewById(R.id.boost_btn).performClick();
            TextView result = boost.findViewById(R.id.total_killed_process);
            await(() -> result.getText().toString().startsWith("RAM FREE"), 20);

            assertTrue(names(Utils.pmanager).contains("com.boost.app1"));
            assertTrue(Kills.killed.contains("com.boost.app1"));
            String report = "\nApps Killed:" + Utils.pmanager.size();
            assertTrue(result.getText().toString().endsWith(report));
            assertTrue(ShadowToast.getTextOfLatestToast().matches("(?s)RAM FREE.*" + report));
        } finally {
            app.destroyForcibly();
        }
    }

    @Test
    public void runningAppsAreProcessesNamedLikePackagesButNotThisApp() throws Exception {
        List<Process> apps = new ArrayList<>();
        try {
            for (String name : new String[]{"com.example.app", "com.example.app:remote", "notapackage", "com.security.antivirus.sefeanti:bg"}) {
                apps.add(TestDevice.runApp(name));
            }
            List<String> names = names(ProcessManager.getRunningApps());
            assertTrue(names.contains("com.example.app"));
            assertTrue(names.contains("com.example.app:remote"));
            assertFalse(names.contains("notapackage"));
            assertFalse(names.contains("com.security.antivirus.sefeanti:bg"));
        } finally {
            apps.forEach(Process::destroyForcibly);
        }
    }

    @Test
    public void whitelistedPackageIsNotKilled() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putStringSet("whitelist", Collections.singleton("com.kept.app")).commit();
        Utils.pmanager = List.of(new ProcessManager.Process("com.kept.app:remote"), new ProcessManager.Process("com.other.app"));
        Utils.boostmobile(app);
        assertEquals(List.of("com.other.app"), Kills.killed);
    }

    @Test
    public void eachPackageReportsTheMemoryOfItsOwnProcess() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(
                new ActivityManager.RunningAppProcessInfo("com.example.mail", 7, null),
                new ActivityManager.RunningAppProcessInfo("com.example.maps:remote", 9, null)));
        Utils.packagess = new ArrayList<>();
        for (String name : new String[]{"com.example.maps", "com.example.mail"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            Utils.packagess.add(info);
        }
        Utils.getProcessSize(app);
        assertEquals(List.of("9.0", "7.0"), Utils.appMemoryUsage);
    }

    @Test
    public void runningAppWithStyledLabelIsNamed() {
        Application app = RuntimeEnvironment.getApplication();
        TestDevice.installApp("com.styled.app", "Styled", 1);
        SpannableString label = new SpannableString("Styled");
        label.setSpan(new StyleSpan(Typeface.BOLD), 0, 6, 0);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo("com.styled.app").applicationInfo.nonLocalizedLabel = label;
        Utils.pmanager = List.of(new ProcessManager.Process("com.styled.app"));
        Utils.getAppName(app);
        assertEquals(List.of("Styled"), Utils.applicationName);
    }
}
