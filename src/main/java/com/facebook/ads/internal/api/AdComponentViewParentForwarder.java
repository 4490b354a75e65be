/*
 * Each method passes its arguments unchanged to a static method on AdComponentView, with the
 * stored view as the first argument, and returns nothing of its own. The forwarder holds no state
 * besides that one reference, so its methods can be called in any order.
 */
package com.facebook.ads.internal.api;

import android.view.View;
import android.view.ViewGroup;

// Forwards every parent call to the super implementation of the wrapped AdComponentView.
public class AdComponentViewParentForwarder implements AdComponentViewParentApi {

  /**
   * The target of every forwarded call, fixed at construction; it is not checked for null here.
   */
  public final AdComponentView view;

  public AdComponentViewParentForwarder(AdComponentView view) {
    this.view = view;
  }

  @Override
  public void setLayoutParams(ViewGroup.LayoutParams params) {
    AdComponentView.access$001(view, params);
  }

  @Override
  public void setMeasuredDimension(int measuredWidth, int measuredHeight) {
    AdComponentView.access$201(view, measuredWidth, measuredHeight);
  }

  @Override
  public void addView(View child, int index, ViewGroup.LayoutParams params) {
    AdComponentView.access$701(view, child, index, params);
  }

  @Override
  public void onWindowFocusChanged(boolean hasWindowFocus) {
    AdComponentView.access$501(view, hasWindowFocus);
  }

  @Override
  public void onAttachedToWindow() {
    AdComponentView.access$301(view);
  }

  @Override
  public void onDetachedFromWindow() {
    AdComponentView.access$401(view);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    AdComponentView.access$101(view, widthMeasureSpec, heightMeasureSpec);
  }

  @Override
  public void onVisibilityChanged(View changedView, int visibility) {
    AdComponentView.access$601(view, changedView, visibility);
  }
}
