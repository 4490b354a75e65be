/*
 * Stand-in for Facebook Audience Network's native ad (the ad network can't be had). An empty
 * placement id fails with NO_FILL; otherwise it loads a plain placeholder ad.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {
    public final String placementId;
    public NativeAdListener adListener;
    public View registeredView;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener == null) return;
            if (placementId == null || placementId.isEmpty()) adListener.onError(this, AdError.NO_FILL);
            else adListener.onAdLoaded(this);
        });
    }

    /**
     * The ad text getters here return fixed values, unlike the SDK, which returns the loaded ad's
     * own text and call-to-action state.
     */
    public String getAdvertiserName() {
        return "Ad";
    }

    public String getAdBodyText() {
        return "";
    }

    public String getAdSocialContext() {
        return "";
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdCallToAction() {
        return "";
    }

    /**
     * Only the view is kept; the media, icon and clickable views are ignored, unlike the SDK.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, MediaView iconView, List<View> clickableViews) {
        registeredView = view;
    }

    public void unregisterView() {
        registeredView = null;
    }
}
