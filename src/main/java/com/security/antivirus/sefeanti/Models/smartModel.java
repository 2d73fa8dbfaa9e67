package com.security.antivirus.sefeanti.Models;

public class smartModel {
    private String title;
    private String des;
    private int icon;
    private int type;

    public smartModel(String title, String des, int icon, Object extra, int type) {
        this.title = title;
        this.des = des;
        this.icon = icon;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }

    public int getIcon() {
        return icon;
    }

    public int getType() {
        return type;
    }
}
