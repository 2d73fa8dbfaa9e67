package com.security.antivirus.sefeanti.TinyDB;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.HashSet;

public class TinyDB {
    private SharedPreferences prefs;

    public TinyDB(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public ArrayList<String> getListString(String key) {
        return new ArrayList<>(prefs.getStringSet(key, new HashSet<String>()));
    }
}
