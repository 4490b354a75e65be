/*
 * Shows a Google interstitial as soon as it loads and reports success to the manager's AdListener.
 * On failure it switches interstitialAdId to the fallback and loads a Facebook interstitial
 * instead.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;

public class GoogleInterstitialListener extends AdListener {
    public final AdManager manager;

    public GoogleInterstitialListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdLoaded() {
        try {
            if (AdManager.getGoogleInterstitial(manager).isLoaded()) {
                AdManager.getGoogleInterstitial(manager).show();
            }
            if (AdManager.getListener(manager) != null) {
                AdManager.getListener(manager).onAdLoaded();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        manager.interstitialAdId = manager.fallbackInterstitialAdId;
        // The failure is not reported to the host here. FacebookInterstitialListener reports the
        // outcome of the Facebook attempt.
        manager.loadFacebookInterstitial();
    }
}
