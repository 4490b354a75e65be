/*
 * Base of each slide: it holds the context, image URL, listener and optional arguments and tag,
 * all set by plain setters. Subclasses build the actual view in getView, which SliderLayout calls
 * each time the pager creates the page.
 */
package app.slider.views;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * One slide of the header slider (com.gallelor.englishconversation.sla.saa.SliderLayout): an
 * image from a URL; a tap reaches the slide's listener.
 */
public abstract class SliderItemView {
    /**
     * Fit is the only scale type, and it is the default.
     */
    public enum ScaleType { Fit }

    public interface OnSliderClickListener {
        void onSliderClick(SliderItemView slider);
    }

    public Context context;
    public String imageUrl;
    public ScaleType scaleType = ScaleType.Fit;
    public OnSliderClickListener listener;
    public Bundle arguments;
    public Object tag;

    public SliderItemView(Context context) {
        this.context = context;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void setOnSliderClickListener(OnSliderClickListener listener) {
        this.listener = listener;
    }

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * The view returned here is added to the pager's container, so it must not already have a
     * parent.
     */
    public abstract View getView();
}
