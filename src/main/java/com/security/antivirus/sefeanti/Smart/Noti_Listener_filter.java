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
        for (String pkglist : Utils.noti_app_list) {
            for (ListInstalledAppModel pkgname : Utils.installed_app) {
                ListInstalledAppModel m = new ListInstalledAppModel();
                if (pkglist.equals(pkgname.getPkgName())) {
                    m.setIcon(pkgname.icon);
                    m.setAppName(pkgname.getAppName());
                    m.setPkgName("Pushed notification");
                    m.setPkgName(pkgname.getPkgName());
                    m.setSelected(true);
                    list.add(m);
                }
            }
        }
    }
}
