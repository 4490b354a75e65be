/*
 * Stand-in for Facebook Audience Network's interstitial (the ad network can't be had). It loads
 * unless its placement id is empty; show() only marks it shown.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    public final String placementId;
    public InterstitialAdListener adListener;
    public boolean loaded, shown;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = placementId != null && !placementId.isEmpty();
            if (adListener == null) return;
            if (loaded) adListener.onAdLoaded(this);
            else adListener.onError(this, AdError.NO_FILL);
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        shown = loaded;
        return shown;
    }
}
