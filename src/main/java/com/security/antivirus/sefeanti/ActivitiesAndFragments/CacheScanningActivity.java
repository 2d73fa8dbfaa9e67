package com.security.antivirus.sefeanti.ActivitiesAndFragments;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.security.antivirus.sefeanti.R;
import com.security.antivirus.sefeanti.utils.Utils;

import java.io.File;

public class CacheScanningActivity extends AppCompatActivity {
    public static long packageSize;
    TextView scanText;

    // deletes the files under dir, adding the bytes freed to packageSize
    private void clean(String name, File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        final String status = name + "\n" + Utils.humanReadableByteCount(packageSize, true);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                scanText.setText(status);
            }
        });
        for (File file : files) {
            long length = file.length();
            if (file.isDirectory()) {
                clean(name, file);
            } else if (file.delete()) {
                packageSize += length;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cache_scanning);
        scanText = findViewById(R.id.cache_scan_txt);
        packageSize = 0;

        new Thread(new Runnable() {
            @Override
            public void run() {
                clean(getPackageName(), getCacheDir());
                clean(getPackageName(), getExternalCacheDir());
                for (ApplicationInfo app : getPackageManager().getInstalledApplications(0)) {
                    clean(app.packageName, new File(Environment.getExternalStorageDirectory(), "Android/data/" + app.packageName + "/cache"));
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(CacheScanningActivity.this, SystemCacheActivity.class));
                        finish();
                    }
                });
            }
        }).start();
    }
}
