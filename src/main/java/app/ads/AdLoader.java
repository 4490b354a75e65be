/*
 * Load entry points for each ad type and network; AdManager implements all six.
 */
package app.ads;

public interface AdLoader {
    void loadGoogleInterstitial();
    void loadFacebookInterstitial();
    void skipLoad();
    void loadGoogleBanner();
    void loadFacebookBanner();
    void loadNativeAd();
}
