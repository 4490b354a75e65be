/*
 * The pager's adapter reads the slides list directly, so addSlider appends to it and notifies the
 * adapter. onPageSelected redraws the text dots and plays the optional custom animation on the
 * page just shown. The advance runnable reposts itself on a main-thread handler; only setDuration
 * starts it, and detaching stops it.
 */
package com.gallelor.englishconversation.sla.saa;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import app.slider.views.SliderItemView;

/**
 * The home screen's header slider: slides on a ViewPager that advance by themselves every
 * duration ms, with a dot indicator.
 */
public class SliderLayout extends FrameLayout {
    public enum Transformer { Accordion }

    public enum IndicatorPosition { Center_Bottom }

    public final ArrayList<SliderItemView> slides = new ArrayList<>();
    public final ViewPager pager;
    public final TextView indicator;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Animation customAnimation;
    /**
     * The constructor does not schedule the default 4000 ms; advancing starts only when
     * setDuration runs.
     */
    public long duration = 4000;
    public final Runnable advance = new Runnable() {
        @Override
        public void run() {
            // With zero or one slide the page stays put, but the runnable still reposts itself.
            if (slides.size() > 1) {
                // Wraps to the first slide: with three slides, item 2 gives (2 + 1) % 3 = 0.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % slides.size());
            }
            handler.postDelayed(this, duration);
        }
    };

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return slides.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // A slide's view is built afresh each time the pager creates its page; the
                // position tag lets onPageSelected find it with findViewWithTag.
                View view = slides.get(position).getView();
                view.setTag(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator();
                View page = pager.findViewWithTag(position);
                if (page != null && customAnimation != null) page.startAnimation(customAnimation);
            }
        });
        addView(pager);
        indicator = new TextView(context);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void addSlider(SliderItemView slide) {
        slides.add(slide);
        // Needed so the pager reads the new count from getCount.
        pager.getAdapter().notifyDataSetChanged();
        showIndicator();
    }

    public void showIndicator() {
        StringBuilder dots = new StringBuilder();
        // One dot per slide, filled at the current item: three slides on item 1 give ○●○.
        for (int i = 0; i < slides.size(); i++) dots.append(i == pager.getCurrentItem() ? "●" : "○");
        indicator.setText(dots);
    }

    /** Accordion: a page folds in from the side it leaves by. */
    public void setPresetTransformer(Transformer transformer) {
        // Accordion is the only constant, so any argument installs this transform.
        pager.setPageTransformer(false, (page, position) -> {
            page.setPivotX(position < 0 ? 0 : page.getWidth());
            // A page half off to the left, at position -0.5, pivots on its left edge at scale 0.5;
            // at position 0.25 it pivots on its right edge at scale 0.75.
            page.setScaleX(position < 0 ? 1f + position : 1f - position);
        });
    }

    /** The transformer by name, e.g. "AccordionTransformer". */
    public void setPresetTransformer(String name) {
        // The name minus "Transformer" must match a constant exactly; any other name makes valueOf
        // throw IllegalArgumentException.
        setPresetTransformer(Transformer.valueOf(name.replace("Transformer", "")));
    }

    /** Center_Bottom: the dots below the slides' middle. */
    public void setPresetIndicator(IndicatorPosition position) {
        ((LayoutParams) indicator.getLayoutParams()).gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        // Needed so the changed gravity is applied in the next layout pass.
        indicator.requestLayout();
    }

    public void setCustomAnimation(Animation animation) {
        customAnimation = animation;
    }

    /** Restarts the automatic advance with the new period. */
    public void setDuration(long duration) {
        this.duration = duration;
        // Removing first keeps a single advance loop, however many times this is called.
        handler.removeCallbacks(advance);
        handler.postDelayed(advance, duration);
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pager.addOnPageChangeListener(listener);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so the handler no longer posts to a detached pager.
        handler.removeCallbacks(advance);
        super.onDetachedFromWindow();
    }
}
