package com.security.antivirus.sefeanti.ActivitiesAndFragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.security.antivirus.sefeanti.Constant.Constant;
import com.security.antivirus.sefeanti.R;
import com.security.antivirus.sefeanti.Smart.SmartActivity;

public class HomeFragment extends Fragment {
    public static float temp;
    public static boolean FLAG_BOOST, FLAG_CACHE, FLAG_COOL, FLAG_Battery;
    static final String BOOST_TIME = "home_boost_time", CACHE_TIME = "home_cache_time";
    SharedPreferences prefs;

    BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            temp = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
        }
    };

    private boolean recent(String key) {
        return System.currentTimeMillis() - prefs.getLong(key, 0) < 30 * 60 * 1000;
    }

    // a job done lately shows CompletedActivity; otherwise its screen opens (and its start time is kept)
    private void open(boolean done, Class<?> screen, String timeKey) {
        if (done) {
            startActivity(new Intent(getContext(), CompletedActivity.class));
            return;
        }
        if (timeKey != null) {
            prefs.edit().putLong(timeKey, System.currentTimeMillis()).apply();
        }
        startActivity(new Intent(getContext(), screen));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home, container, false);
        prefs = getContext().getSharedPreferences(Constant.MAIN_DB_PREFERENCE, Context.MODE_PRIVATE);
        getContext().registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        v.findViewById(R.id.home_boost).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FLAG_BOOST = recent(BOOST_TIME);
                open(FLAG_BOOST, BoostActivity.class, BOOST_TIME);
            }
        });
        v.findViewById(R.id.home_cache).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FLAG_CACHE = recent(CACHE_TIME);
                open(FLAG_CACHE, CacheScanningActivity.class, CACHE_TIME);
            }
        });
        v.findViewById(R.id.home_cool).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FLAG_COOL = CoolingActivity.FLAG_BATTERY_COOLED;
                open(FLAG_COOL, CoolingActivity.class, null);
            }
        });
        v.findViewById(R.id.home_battery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FLAG_Battery = recent(Constant.pref_click_battery);
                open(FLAG_Battery, SmartActivity.class, null);
            }
        });
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getContext().unregisterReceiver(batteryReceiver);
    }
}
