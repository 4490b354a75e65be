/*
 * Stand-in for Facebook Audience Network's banner (the ad network can't be had). Loading shows a
 * plain "Ad" placeholder and reports onAdLoaded; an empty placement id fails with NO_FILL, as
 * the SDK refuses it.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout implements Ad {
    public final String placementId;
    public final AdSize adSize;
    public AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                if (adListener != null) adListener.onError(this, AdError.NO_FILL);
                return;
            }
            TextView placeholder = new TextView(getContext());
            placeholder.setText("Ad");
            placeholder.setGravity(Gravity.CENTER);
            placeholder.setTextColor(Color.WHITE);
            placeholder.setBackgroundColor(Color.GRAY);
            removeAllViews();
            addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, adSize.height * (int) getResources().getDisplayMetrics().density));
            if (adListener != null) adListener.onAdLoaded(this);
        });
    }
}
