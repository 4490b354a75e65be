/*
 * Handles a Facebook interstitial's results. Load and error outcomes go to the manager's
 * AdListener, and a loaded ad is shown at once; the remaining callbacks only log.
 */
package app.ads;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

public class FacebookInterstitialListener implements com.facebook.ads.InterstitialAdListener {
    public final AdManager manager;

    public FacebookInterstitialListener(AdManager manager) {
        this.manager = manager;
    }
    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.e("onInterstitialDisplayed", "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Log.e("onInterstitialDismissed", "Interstitial ad dismissed.");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // No other network is tried after this error, so a Google failure that fell back to
        // Facebook ends here.
        Log.e("onError", "Interstitial ad failed to load: " + adError.getErrorMessage());
        if (AdManager.getListener(manager) != null) {
            AdManager.getListener(manager).onAdFailed();
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The host is told the ad loaded before show is attempted.
        if (AdManager.getListener(manager) != null) {
            AdManager.getListener(manager).onAdLoaded();
        }
        Log.d("onAdLoaded", "Interstitial ad is loaded and ready to be displayed!");
        try {
            // Reads the manager's current interstitial field. Any exception from isAdLoaded or
            // show is caught and printed.
            if (AdManager.getFacebookInterstitial(manager).isAdLoaded()) {
                AdManager.getFacebookInterstitial(manager).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d("onAdClicked", "Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("onLoggingImpression", "Interstitial ad impression logged!");
    }

}
