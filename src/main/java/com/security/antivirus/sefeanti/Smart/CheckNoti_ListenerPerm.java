package com.security.antivirus.sefeanti.Smart;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public class CheckNoti_ListenerPerm {

    public static void CheckNoti_ListenerPerms(Context context) {
        String listeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        if (listeners == null || !listeners.contains(context.getPackageName())) {
            context.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
        }
    }
}
