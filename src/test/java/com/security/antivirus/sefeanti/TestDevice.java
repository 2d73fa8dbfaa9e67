package com.security.antivirus.sefeanti;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/** Plays the phone's part in tests: installed user apps, running app processes, the passing of time. */
final class TestDevice {

    static void installApp(String packageName, String label, int permissions) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.requestedPermissions = new String[permissions];
        for (int i = 0; i < permissions; i++) {
            info.requestedPermissions[i] = "android.permission.P" + i;
        }
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** A real process of this machine whose command line is the package name, as an app's process is on a phone. */
    static Process runApp(String packageName) throws IOException, InterruptedException {
        Process process = new ProcessBuilder("bash", "-c", "exec -a " + packageName + " sleep 60").start();
        while (!new String(Files.readAllBytes(Paths.get("/proc/" + process.pid() + "/cmdline"))).startsWith(packageName + "\0")) {
            Thread.sleep(10);
        }
        return process;
    }

    /** Lets the app's background threads run while the main looper's clock moves on by millis. */
    static void idle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
