/*
 * Holds one entry of a list of other apps as four strings, which Gson fills from the JSON keys
 * icon, pkage, des and title. The constructor sets all four, and each also has a plain getter and
 * setter.
 */
package com.gallelor.englishconversation.p;

import com.google.gson.annotations.SerializedName;

public class MoreAppEntity {
    @SerializedName("icon")
    public String icon;

    @SerializedName("pkage")
    public String pkage;

    @SerializedName("des")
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

    /**
     * Declared after the accessors, but Gson still matches it by the title key just like the other
     * three fields.
     */
    @SerializedName("title")
    public String title;

    public MoreAppEntity(String icon, String pkage, String des, String title) {
        this.icon = icon;
        this.pkage = pkage;
        this.des = des;
        this.title = title;
    }
}
