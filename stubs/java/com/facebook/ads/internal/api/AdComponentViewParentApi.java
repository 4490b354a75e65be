/* Stand-in for Facebook Audience Network's internal view parent API (see AdComponentView). */
package com.facebook.ads.internal.api;

import android.view.View;
import android.view.ViewGroup;

public interface AdComponentViewParentApi {
    void setLayoutParams(ViewGroup.LayoutParams params);
    void setMeasuredDimension(int measuredWidth, int measuredHeight);
    void addView(View child, int index, ViewGroup.LayoutParams params);
    void onWindowFocusChanged(boolean hasWindowFocus);
    void onAttachedToWindow();
    void onDetachedFromWindow();
    void onMeasure(int widthMeasureSpec, int heightMeasureSpec);
    void onVisibilityChanged(View changedView, int visibility);
}
