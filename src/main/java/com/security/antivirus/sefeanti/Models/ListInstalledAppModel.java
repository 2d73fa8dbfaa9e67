package com.security.antivirus.sefeanti.Models;

import android.graphics.drawable.Drawable;

public class ListInstalledAppModel {
    public Drawable icon;
    private String appName;
    private String pkgName;
    private int permissionsTotal;
    private boolean selected;

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setPermissionsTotal(int permissionsTotal) {
        this.permissionsTotal = permissionsTotal;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
