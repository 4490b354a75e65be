/*
 * Shows the banner container when a Google banner loads. On failure it hides the container,
 * switches bannerAdId to the fallback and retries with a Facebook banner, then reports the outcome
 * to the manager's AdListener.
 */
package app.ads;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;

public class GoogleBannerListener extends AdListener {
    public final AdManager manager;

    public GoogleBannerListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        AdManager.getBannerContainer(manager).setVisibility(View.VISIBLE);
        if (AdManager.getListener(manager) != null) {
            AdManager.getListener(manager).onAdLoaded();
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        Log.v("ADS", "Loi ADS google");
        AdManager.getBannerContainer(manager).setVisibility(View.GONE);
        // The fallback replaces bannerAdId for good, so any later loadGoogleBanner call also uses
        // the fallback id.
        manager.bannerAdId = manager.fallbackBannerAdId;
        manager.loadFacebookBanner();
        if (AdManager.getListener(manager) != null) {
            AdManager.getListener(manager).onAdFailed();
        }
    }
}
