package com.gallelor.englishconversation.p;

import u9fba.u9fba.u9fb9.u9fbb.u9fb9;

public class MoreAppEntity {
    @u9fb9("icon")
    public String icon;

    @u9fb9("pkage")
    public String pkage;

    @u9fb9("des")
    public String des;

    public String getDes() {
        return des;
    }

    public String getIcon() {
        return icon;
    }

    public String getPkage() {
        return pkage;
    }

    public String getTitle() {
        return title;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setPkage(String pkage) {
        this.pkage = pkage;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @u9fb9("title")
    public String title;

    public MoreAppEntity(String icon, String pkage, String des, String title) {
        this.icon = icon;
        this.pkage = pkage;
        this.des = des;
        this.title = title;
    }
}
