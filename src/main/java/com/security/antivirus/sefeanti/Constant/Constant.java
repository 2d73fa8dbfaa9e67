package com.security.antivirus.sefeanti.Constant;

public class Constant {
    public static final String PKG_NAME = "com.security.antivirus.sefeanti";
    public static final String MAIN_DB_PREFERENCE = "main_db";
    public static final String ENABLE_SCREEN_LOCK = "enable_screen_lock";
    public static final String ENABLE_SMART_CHARGE = "enable_smart_charge";
    public static final String SHOW_RESULT_BOOST = "show_result_boost";
    public static final String pref_click_battery = "pref_click_battery";
}
