package com.facebook.ads.u9fbb.u9fbb;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.internal.api.AdComponentView;
import com.facebook.ads.internal.api.AdComponentViewParentApi;

// Forwards every parent call to the super implementation of the wrapped AdComponentView.
public class u9fbb_2 implements AdComponentViewParentApi {

  /**
   * The wrapped view. Every method passes it as the first argument, so each call acts on this one
   * instance.
   */
  public final AdComponentView 龻;

  /**
   * The view is stored as given. A null view makes each forwarded call fail with a
   * NullPointerException.
   */
  public u9fbb_2(AdComponentView myComponentView) {
    龻 = myComponentView;
  }

  @Override
  public void setLayoutParams(ViewGroup.LayoutParams params) {
    AdComponentView.access$001(龻, params);
  }

  @Override
  public void setMeasuredDimension(int measuredWidth, int measuredHeight) {
    AdComponentView.access$201(龻, measuredWidth, measuredHeight);
  }

  @Override
  public void addView(View child, int index, ViewGroup.LayoutParams params) {
    AdComponentView.access$701(龻, child, index, params);
  }

  @Override
  public void onWindowFocusChanged(boolean hasWindowFocus) {
    AdComponentView.access$501(龻, hasWindowFocus);
  }

  @Override
  public void onAttachedToWindow() {
    // Attach and detach go through the same accessor path as the other calls, so the view's own
    // overrides are not re-entered here.
    AdComponentView.access$301(龻);
  }

  @Override
  public void onDetachedFromWindow() {
    AdComponentView.access$401(龻);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    AdComponentView.access$101(龻, widthMeasureSpec, heightMeasureSpec);
  }

  @Override
  public void onVisibilityChanged(View changedView, int visibility) {
    AdComponentView.access$601(龻, changedView, visibility);
  }
}
