package app.ads;

import u9fba.u9fba.u9fba.u9fbb.u9fbb.u9fba_2;

/**
 * Shows the Google interstitial once it loads. On failure it retries once through Facebook.
 */
public class GoogleInterstitialListener extends u9fba_2 {
    public final AdManager manager;

    public GoogleInterstitialListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void 龻() {
    }

    @Override
    public void 龸() {
        try {
            if (AdManager.getGoogleInterstitial(manager).龺()) {
                AdManager.getGoogleInterstitial(manager).龹();
            }
            if (AdManager.getListener(manager) != null) {
                AdManager.getListener(manager).onAdLoaded();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void 龻(int errorCode) {
        super.龻(errorCode);
        // The fallback id is swapped in first, because loadFacebookInterstitial reads
        // interstitialAdId.
        manager.interstitialAdId = manager.fallbackInterstitialAdId;
        manager.loadFacebookInterstitial();
    }
}
