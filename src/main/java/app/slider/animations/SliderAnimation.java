package app.slider.animations;

import android.view.animation.AlphaAnimation;

/**
 * The header slider's animation for a slide that comes into view: it fades in.
 */
public class SliderAnimation extends AlphaAnimation {
    public SliderAnimation() {
        super(0f, 1f);
        setDuration(500);
    }
}
