/*
 * The constructor builds all four child views in code, stacked vertically in the order they are
 * added, and creates both translate animations with their listeners; start must then be called to
 * run them. The static accessors and hideAll are how the two listeners reach the child views.
 */
package com.gallelor.englishconversation.common.animation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallelor.englishconversation.R;

import app.lesson.animation.SlideInAnimationListener;
import app.lesson.animation.SlideOutAnimationListener;

/**
 * The splash screen's loading view: an icon, a title and a subtitle slide in again and again while
 * the footer slides out. SlideInAnimationListener restarts the loop; SlideOutAnimationListener
 * hides the views if the footer's slide ever ends while shown.
 */
public class LessonAnimator extends LinearLayout {
    public ImageView iconView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView footerView;
    public Animation slideInAnimation;
    public Animation slideOutAnimation;

    public LessonAnimator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        iconView.setImageResource(R.mipmap.home);
        titleView = new TextView(context);
        titleView.setText(R.string.app_name);
        titleView.setTextSize(24);
        subtitleView = new TextView(context);
        subtitleView.setText(R.string.home);
        footerView = new TextView(context);
        // A literal rather than a string resource, so it is not translated.
        footerView.setText("Loading…");
        addView(iconView);
        addView(titleView);
        addView(subtitleView);
        addView(footerView);
        // X runs from one parent width to the left back to the view's own place; type 0 is
        // ABSOLUTE, so Y stays at 0.
        slideInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1, Animation.RELATIVE_TO_PARENT, 0, 0, 0, 0, 0);
        slideInAnimation.setDuration(1000);
        slideInAnimation.setAnimationListener(new SlideInAnimationListener(this));
        // Longer than the slide-in, so each new loop restarts the footer before it ends.
        slideOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 1, 0, 0, 0, 0);
        slideOutAnimation.setDuration(1500);
        slideOutAnimation.setAnimationListener(new SlideOutAnimationListener(this));
    }

    /**
     * View.isShown is true only while this view and every ancestor are visible and the view is
     * attached to a window.
     */
    public static boolean isShown(LessonAnimator animator) {
        return animator.isShown();
    }

    public static TextView getTitleView(LessonAnimator animator) {
        return animator.titleView;
    }

    public static TextView getSubtitleView(LessonAnimator animator) {
        return animator.subtitleView;
    }

    public static ImageView getIconView(LessonAnimator animator) {
        return animator.iconView;
    }

    public static TextView getFooterView(LessonAnimator animator) {
        return animator.footerView;
    }

    /**
     * INVISIBLE rather than GONE keeps each view's space, so the layout does not collapse.
     */
    public static void hideAll(LessonAnimator animator) {
        animator.iconView.setVisibility(INVISIBLE);
        animator.titleView.setVisibility(INVISIBLE);
        animator.subtitleView.setVisibility(INVISIBLE);
        animator.footerView.setVisibility(INVISIBLE);
    }

    public void start() {
        // The three views share one Animation object, so they move in step under the single
        // listener set in the constructor.
        titleView.startAnimation(slideInAnimation);
        subtitleView.startAnimation(slideInAnimation);
        iconView.startAnimation(slideInAnimation);
        // The footer moves from its place one parent width to the right, over 1500 ms.
        footerView.startAnimation(slideOutAnimation);
    }
}
