package com.security.antivirus.sefeanti;

import android.content.Context;
import android.content.SharedPreferences;

import com.security.antivirus.sefeanti.Constant.Constant;

public class Pref_DB {
    private SharedPreferences prefs;

    public Pref_DB(Context context) {
        prefs = context.getSharedPreferences(Constant.MAIN_DB_PREFERENCE, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
