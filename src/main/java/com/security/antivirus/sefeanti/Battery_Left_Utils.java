/*
 * Static helpers for reading device settings that affect battery use. Wi-Fi, auto-brightness and
 * airplane mode are read directly, and mobile data is read through reflection. Location, audio and
 * Bluetooth are returned as system service objects for callers to query. size splits a numeric
 * string into at most two parts, and the three static int fields are shared process-wide by any
 * caller.
 */
package com.security.antivirus.sefeanti;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import java.lang.reflect.Method;
import java.util.regex.Pattern;

public class Battery_Left_Utils {
    public static int counter;
    public static int timedrain;
    public static int heavyapp;


    public Battery_Left_Utils(){

    }

    public static LocationManager GPSStatus(Context context){
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        return locationManager;
    }

    public static Boolean WifiStatus(Context context){
        Boolean wifi = false;

        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager.isWifiEnabled()) {
            wifi = true;
        }
        else{
            wifi = false;
        }


        return wifi;
    }

    public static int AutoBrightnessCheck (Context context){

        // Returns the raw mode value, falling back to SCREEN_BRIGHTNESS_MODE_AUTOMATIC when the
        // setting is absent.
        int mode = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);

       return mode;

    }

    public  static AudioManager SoundModeStatus (Context context){
        AudioManager audiomanage = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        return audiomanage;

    }

    public static BluetoothAdapter BluetoothStatus (){
        // Can be null on devices without Bluetooth, so callers need to check before use.
        BluetoothAdapter badapter = BluetoothAdapter.getDefaultAdapter();
        return badapter;


    }

    public static boolean AirPlaneModeStatus(Context context){

        // True only when the stored value is exactly 1; a missing value reads as 0, giving false.
        boolean mode = (Settings.System.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) == 1);

        return mode;
    }

    /**
     * Calls the hidden getMobileDataEnabled on the ConnectivityManager's runtime class by
     * reflection; any failure, such as the method being missing or blocked, is swallowed and reads
     * as disabled.
     */
    public static boolean isMobileDataEnable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Class<?> cmClass = null;
        boolean mobileDataEnabled = false; // Assume disabled

        try {
            cmClass = Class.forName(cm.getClass().getName());
            Method method = cmClass.getDeclaredMethod("getMobileDataEnabled");
            method.setAccessible(true); // Make the method callable
            // get the setting for "mobile data"
            mobileDataEnabled = (Boolean)method.invoke(cm);
        } catch (Exception e) {
            // Some problem accessible private API
        }
        return mobileDataEnabled;
    }


    /**
     * Splits on a comma if present, otherwise on a dot, keeping at most the first two pieces:
     * "12,5" gives {"12","5"} and "7" gives {"7",null}.
     */
    public static String[] size (String count){
        String[] sn ={ null ,null };
        int i = 0;


        try {
            if (count.contains(",")){
                String[] s = count.split(Pattern.quote(","));
                // A third piece overruns sn and the exception is caught, so "1.2.3" returns
                // {"1","2"}; a null count is caught by the general handler and yields {null,null}.
                while (i < s.length) {
                    sn[i] = s[i];
                    i++;
                }

            }
            else{
                String[] s= count.split(Pattern.quote("."));
                while (i < s.length) {
                    sn[i] = s[i];
                    i++;
                }

            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {

        }

        return sn;

    }
}
