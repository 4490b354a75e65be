/*
 * Chains the lesson animations: when the animation this listener watches ends and the
 * LessonAnimator still reports being shown, the title, subtitle and icon views slide in while the
 * footer slides out.
 */
package app.lesson.animation;

import android.view.animation.Animation;

import com.gallelor.englishconversation.common.animation.LessonAnimator;

public class SlideInAnimationListener implements Animation.AnimationListener {
    public final LessonAnimator animator;

    public SlideInAnimationListener(LessonAnimator lessonAnimator) {
        this.animator = lessonAnimator;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // When isShown is false nothing is started, so the chain stops at this point.
        if (LessonAnimator.isShown(this.animator)) {
            LessonAnimator.getTitleView(this.animator).startAnimation(this.animator.slideInAnimation);
            LessonAnimator.getSubtitleView(this.animator).startAnimation(this.animator.slideInAnimation);
            LessonAnimator.getIconView(this.animator).startAnimation(this.animator.slideInAnimation);
            // The footer alone gets slideOutAnimation, while the three views above share the
            // single slideInAnimation instance.
            LessonAnimator.getFooterView(this.animator).startAnimation(this.animator.slideOutAnimation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
