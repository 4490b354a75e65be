/*
 * Stand-in for Facebook Audience Network's internal ad view: the access$ statics run the
 * FrameLayout implementation of each call on the given view.
 */
package com.facebook.ads.internal.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class AdComponentView extends FrameLayout {
    public AdComponentView(Context context) {
        super(context);
    }

    public static void access$001(AdComponentView view, ViewGroup.LayoutParams params) { view.superSetLayoutParams(params); }
    public static void access$101(AdComponentView view, int widthSpec, int heightSpec) { view.superOnMeasure(widthSpec, heightSpec); }
    public static void access$201(AdComponentView view, int width, int height) { view.setMeasuredDimension(width, height); }
    public static void access$301(AdComponentView view) { view.superOnAttachedToWindow(); }
    public static void access$401(AdComponentView view) { view.superOnDetachedFromWindow(); }
    public static void access$501(AdComponentView view, boolean hasFocus) { view.superOnWindowFocusChanged(hasFocus); }
    public static void access$601(AdComponentView view, View changed, int visibility) { view.superOnVisibilityChanged(changed, visibility); }
    public static void access$701(AdComponentView view, View child, int index, ViewGroup.LayoutParams params) { view.superAddView(child, index, params); }

    void superSetLayoutParams(ViewGroup.LayoutParams params) { super.setLayoutParams(params); }
    void superOnMeasure(int widthSpec, int heightSpec) { super.onMeasure(widthSpec, heightSpec); }
    void superOnAttachedToWindow() { super.onAttachedToWindow(); }
    void superOnDetachedFromWindow() { super.onDetachedFromWindow(); }
    void superOnWindowFocusChanged(boolean hasFocus) { super.onWindowFocusChanged(hasFocus); }
    void superOnVisibilityChanged(View changed, int visibility) { super.onVisibilityChanged(changed, visibility); }
    void superAddView(View child, int index, ViewGroup.LayoutParams params) { super.addView(child, index, params); }
}
