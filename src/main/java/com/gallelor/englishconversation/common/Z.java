/*
 * Loads native-lib when the class is first initialised and exposes string values returned by its
 * native methods, such as the banner ad ids read during ad setup. getInstance creates one shared
 * instance on the first call and returns that same instance afterwards.
 */
package com.gallelor.englishconversation.common;

public class Z {
    static {
        System.loadLibrary("native-lib");
    }

    public native String microsoftTranslateAPIKey();
    public native String urlMoreApp();
    public native String skuPremium();
    public native String licenseApp();
    public native String urlADS();
    public native String urlAudioPath();

    public native String googleBanner1();
    public native String googleBanner2();
    public native String googleBanner3();
    public native String googleBanner4();

    public native String faceBanner1();
    public native String faceBanner2();
    public native String faceBanner3();
    public native String faceBanner4();

    public native String faceNative1();

    public static Z instance = null;

    public static Z getInstance() {
        if (instance == null)
        {
            instance = new Z();
        }
        return instance;
    }
}
