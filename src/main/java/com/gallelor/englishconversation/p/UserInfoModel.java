/*
 * Plain data holder describing an app install: app identity, device and OS details, a user name, a
 * key, a modified-date text and a purchase flag. Every field is public and also has a getter and
 * setter of the same type that only read or write it, so callers may use either path and see the
 * same value.
 */
package com.gallelor.englishconversation.p;

public class UserInfoModel {
    public String AppID;
    public String AppName;
    public String Country;
    /**
     * Starts false until set, and is read through ISBUY(), which shares the field's name.
     */
    public boolean ISBUY;
    public String Key;
    public String Manufacture;
    public String Mobile;
    /**
     * Kept as plain text rather than a date type, so any format is up to whoever fills it.
     */
    public String ModifiedDate;
    public String OSName;
    public String OSVersion;
    /**
     * Compiles as a field name because Java keywords are lowercase and Package is not one.
     */
    public String Package;
    public String ScreenSize;
    public String UserName;

    /**
     * Has the same name as the boolean field, which Java allows because fields and methods live in
     * separate namespaces.
     */
    public boolean ISBUY() {
        return this.ISBUY;
    }

    public String getAppID() {
        return this.AppID;
    }

    public String getAppName() {
        return this.AppName;
    }

    public String getCountry() {
        return this.Country;
    }

    public String getKey() {
        return this.Key;
    }

    public String getManufacture() {
        return this.Manufacture;
    }

    public String getMobile() {
        return this.Mobile;
    }

    public String getModifiedDate() {
        return this.ModifiedDate;
    }

    public String getOSName() {
        return this.OSName;
    }

    public String getOSVersion() {
        return this.OSVersion;
    }

    public String getPackage() {
        return this.Package;
    }

    public String getScreenSize() {
        return this.ScreenSize;
    }

    public String getUserName() {
        return this.UserName;
    }

    public void setAppID(String value) {
        this.AppID = value;
    }

    public void setAppName(String value) {
        this.AppName = value;
    }

    public void setCountry(String value) {
        this.Country = value;
    }

    public void setISBUY(boolean value) {
        this.ISBUY = value;
    }

    public void setKey(String value) {
        this.Key = value;
    }

    public void setManufacture(String value) {
        this.Manufacture = value;
    }

    public void setMobile(String value) {
        this.Mobile = value;
    }

    public void setModifiedDate(String value) {
        this.ModifiedDate = value;
    }

    public void setOSName(String value) {
        this.OSName = value;
    }

    public void setOSVersion(String value) {
        this.OSVersion = value;
    }

    public void setPackage(String value) {
        this.Package = value;
    }

    public void setScreenSize(String value) {
        this.ScreenSize = value;
    }

    public void setUserName(String value) {
        this.UserName = value;
    }
}
