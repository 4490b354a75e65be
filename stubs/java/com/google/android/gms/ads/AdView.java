/*
 * Stand-in for Google Mobile Ads' banner (the ad network can't be had). Loading shows a plain
 * "Ad" placeholder and reports onAdLoaded; a request without an ad unit id fails, as the SDK
 * refuses it.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    public String adUnitId = "";
    public AdSize adSize;
    public AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                if (adListener != null) adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                return;
            }
            TextView placeholder = new TextView(getContext());
            placeholder.setText("Ad");
            placeholder.setGravity(Gravity.CENTER);
            placeholder.setTextColor(Color.WHITE);
            placeholder.setBackgroundColor(Color.DKGRAY);
            removeAllViews();
            addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, adSize.height * (int) getResources().getDisplayMetrics().density));
            if (adListener != null) adListener.onAdLoaded();
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
