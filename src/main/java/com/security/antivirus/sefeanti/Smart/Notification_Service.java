package com.security.antivirus.sefeanti.Smart;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.security.antivirus.sefeanti.Constant.Constant;
import com.security.antivirus.sefeanti.utils.Utils;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class Notification_Service extends NotificationListenerService {
    private String TAG = this.getClass().getSimpleName();
    private ServiceReceiver servicereciver;

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        Intent i = new Intent(Constant.PKG_NAME);
        i.setPackage(getPackageName());
        i.putExtra("Notification Code", sbn.getPackageName());

        sendBroadcast(i);

        Utils.noti_app_list.add(sbn.getPackageName());
        Noti_Listener_filter.Noti_Listener_filters(Utils.noti_app_filter, sbn.getPackageName());
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
    }

    public void getActNotificationApp() {
        for (StatusBarNotification sbn : getActiveNotifications()) {
            Utils.noti_app_list.add(sbn.getPackageName());
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    public void onCreate() {
        super.onCreate();
        if (Utils.installed_app.isEmpty()) {
            Utils.initListInstalledApps(this, Utils.installed_app);
        }
        servicereciver = new ServiceReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Constant.PKG_NAME + ".broad");
        registerReceiver(servicereciver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(servicereciver);

    }

    class ServiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase(Constant.PKG_NAME + ".broad")) {
                if (intent.getExtras().getString("command").equals("list")) {

                    for (StatusBarNotification sbn : Notification_Service.this.getActiveNotifications()) {
                        Utils.noti_app_list.add(sbn.getPackageName());
                    }
                }
            }
        }
    }

}
