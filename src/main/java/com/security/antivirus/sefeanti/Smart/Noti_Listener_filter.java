package com.security.antivirus.sefeanti.Smart;

import com.security.antivirus.sefeanti.Models.ListInstalledAppModel;
import com.security.antivirus.sefeanti.utils.Utils;

import java.util.ArrayList;

public class Noti_Listener_filter {
    public static void Noti_Listener_filters(ArrayList<ListInstalledAppModel> list, String package_name) {
        Utils.noti_app_filter.clear();
        //----------remove duplicate values in ArrayList-------
        for (Object i : Utils.noti_app_list.toArray()) {
            if (Utils.noti_app_list.indexOf(i) != Utils.noti_app_list.lastIndexOf(i)) {
                Utils.noti_app_list.remove(Utils.noti_app_list.lastIndexOf(i));
            }
        }
        for (String packageName : Utils.noti_app_list) {
            for (ListInstalledAppModel installedApp : Utils.installed_app) {
                ListInstalledAppModel m = new ListInstalledAppModel();
                if (packageName.equals(installedApp.getPkgName())) {
                    m.setIcon(installedApp.icon);
                    m.setAppName(installedApp.getAppName());
                    m.setPkgName("Pushed notification");
                    m.setPkgName(installedApp.getPkgName());
                    m.setSelected(true);
                    list.add(m);
                }
            }
        }
    }
}
