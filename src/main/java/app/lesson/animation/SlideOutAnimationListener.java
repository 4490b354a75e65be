/*
 * Ends the lesson animation chain: when the animation this listener watches finishes and the
 * LessonAnimator still reports being shown, hideAll is called on it.
 */
package app.lesson.animation;

import android.view.animation.Animation;

import com.gallelor.englishconversation.common.animation.LessonAnimator;

public class SlideOutAnimationListener implements Animation.AnimationListener {
    public final LessonAnimator animator;

    public SlideOutAnimationListener(LessonAnimator lessonAnimator) {
        this.animator = lessonAnimator;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // If isShown is false, hideAll is skipped.
        if (LessonAnimator.isShown(this.animator)) {
            LessonAnimator.hideAll(this.animator);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
