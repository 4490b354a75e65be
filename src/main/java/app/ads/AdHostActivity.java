/*
 * Builds one AdManager for this Activity when it is created and keeps it both as the concrete
 * manager and as its AdLoader. loadAds reads the manager's network and format flags and calls the
 * matching load method, so callers set the flags before calling it.
 */
package app.ads;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class AdHostActivity extends AppCompatActivity {
    public AdLoader adLoader;
    public AdManager adManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (adLoader == null) {
            adManager = new AdManager(this); // this = Activity
            // Both fields point to the same object: loadAds reads flags through adManager and
            // loads through adLoader.
            adLoader = adManager;
        }
    }

    /**
     * Gọi load quảng cáo theo cờ useBanner/useNative/useInterstitial/useFacebook/useGoogle
     */
    public void loadAds() {
        if (adLoader == null) {
            return;
        }
        // Each network tries banner, then native, then interstitial, and loads only the first
        // format whose flag is set. For example, useBanner and useInterstitial both true load only
        // a banner. With both networks enabled, two ads are requested.
        if (adManager.useGoogle) {
            if (adManager.useBanner) {
                adLoader.loadGoogleBanner();
            } else if (adManager.useNative) {
                // Google has no native path here. skipLoad has an empty body, so nothing loads.
                adLoader.skipLoad();
            } else if (adManager.useInterstitial) {
                adLoader.loadGoogleInterstitial();
            }
        }

        if (adManager.useFacebook) {
            if (adManager.useBanner) {
                adLoader.loadFacebookBanner();
            } else if (adManager.useNative) {
                adLoader.loadNativeAd();
            } else if (adManager.useInterstitial) {
                adLoader.loadFacebookInterstitial();
            }
        }
    }

    /**
     * Trả về AdManager của Activity
     */
    public AdManager getAdManager() {
        return adManager;
    }
}
