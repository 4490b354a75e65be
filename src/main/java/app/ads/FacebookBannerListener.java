/*
 * Shows the banner container when a Facebook banner loads and hides it on error, then forwards the
 * outcome to the manager's AdListener if one is set.
 */
package app.ads;

import android.view.View;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

public class FacebookBannerListener extends AbstractAdListener {
    public final AdManager manager;

    public FacebookBannerListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        super.onError(ad, error);
        // Relies on bannerContainer being set. loadFacebookBanner checks it before attaching this
        // listener.
        AdManager.getBannerContainer(manager).setVisibility(View.GONE);
        if (AdManager.getListener(manager) != null) {
            AdManager.getListener(manager).onAdFailed();
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        super.onAdLoaded(ad);
        AdManager.getBannerContainer(manager).setVisibility(View.VISIBLE);
        if (AdManager.getListener(manager) != null) {
            AdManager.getListener(manager).onAdLoaded();
        }
    }
}
