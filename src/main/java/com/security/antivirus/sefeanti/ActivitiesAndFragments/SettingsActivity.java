package com.security.antivirus.sefeanti.ActivitiesAndFragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;

import com.security.antivirus.sefeanti.Constant.Constant;
import com.security.antivirus.sefeanti.Pref_DB;
import com.security.antivirus.sefeanti.R;
import com.security.antivirus.sefeanti.ReceiversAndServices.ScreenOnOffService;
import com.security.antivirus.sefeanti.utils.CardViewPreferences;

public class SettingsActivity extends AppCompatActivity {
    Toolbar toolbar;
    SharedPreferences prefs;

    public static void smartCharge() {
        CardViewPreferences.sharedPreferences.edit().putBoolean(Constant.ENABLE_SMART_CHARGE, true).apply();
    }

    public static void screenLock(Context context) {
        context.getSharedPreferences(Constant.MAIN_DB_PREFERENCE, Context.MODE_PRIVATE).edit().putBoolean(Constant.ENABLE_SCREEN_LOCK, true).apply();
        context.startService(new Intent(context, ScreenOnOffService.class));
    }

    private void bindSwitch(int id, final String key) {
        SwitchCompat switchView = findViewById(id);
        switchView.setChecked(prefs.getBoolean(key, true));
        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                prefs.edit().putBoolean(key, isChecked).apply();
                if (key.equals(Constant.ENABLE_SCREEN_LOCK)) {
                    Intent service = new Intent(SettingsActivity.this, ScreenOnOffService.class);
                    if (isChecked) {
                        startService(service);
                    } else {
                        stopService(service);
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        toolbar = findViewById(R.id.settings_toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        prefs = getSharedPreferences(Constant.MAIN_DB_PREFERENCE, MODE_PRIVATE);
        bindSwitch(R.id.settings_screen_lock, Constant.ENABLE_SCREEN_LOCK);
        bindSwitch(R.id.settings_smart_charge, Constant.ENABLE_SMART_CHARGE);
        bindSwitch(R.id.settings_boost_screen_on, Constant.SHOW_RESULT_BOOST);

        final Pref_DB prefDb = new Pref_DB(this);
        SwitchCompat cleanUnlock = findViewById(R.id.settings_clean_unlock);
        cleanUnlock.setChecked(prefDb.getBoolean("smartswitch1"));
        cleanUnlock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                prefDb.putBoolean("smartswitch1", isChecked);
            }
        });
    }
}
