/*
 * Sets one visual property (alpha, pivot, rotation, scale or translation) on a View, choosing the
 * route once per call from ViewPropertyAnimation.isLegacy. When that flag is true, the value is
 * stored in the view's cached ViewPropertyAnimation, which draws it through an attached Animation.
 * Otherwise the call goes through the nested LegacySetter, which writes the value straight onto
 * the View. The class keeps no state of its own, so the only shared state is the per-view
 * animation cache held by ViewPropertyAnimation.
 */
package app.compat.animation;

import android.view.View;

import app.compat.animation.legacy.ViewPropertyAnimation;

/**
 * Every public method has the same two-way shape, so a new property needs a matching setter in
 * ViewPropertyAnimation, another in LegacySetter, and a method here that picks between them.
 */
public final class ViewPropertyCompat {
  public static void setAlpha(View target, float value) {
    // isLegacy is computed once, when ViewPropertyAnimation is loaded, so a given process always
    // takes the same branch.
    if (ViewPropertyAnimation.isLegacy) {
      // forView returns the view's cached animation, or creates and attaches one, so repeated
      // calls update a single shared transform.
      ViewPropertyAnimation.forView(target).setAlpha(value);
    } else {
      // On this branch no Animation is created or attached, and the View's own property setter is
      // called.
      LegacySetter.setAlpha(target, value);
    }
  }

  public static void setPivotX(View target, float value) {
    if (ViewPropertyAnimation.isLegacy) {
      ViewPropertyAnimation.forView(target).setPivotX(value);
    } else {
      LegacySetter.setPivotX(target, value);
    }
  }

  public static void setPivotY(View target, float value) {
    if (ViewPropertyAnimation.isLegacy) {
      ViewPropertyAnimation.forView(target).setPivotY(value);
    } else {
      LegacySetter.setPivotY(target, value);
    }
  }

  public static void setRotation(View target, float value) {
    if (ViewPropertyAnimation.isLegacy) {
      ViewPropertyAnimation.forView(target).setRotation(value);
    } else {
      LegacySetter.setRotation(target, value);
    }
  }

  public static void setRotationX(View target, float value) {
    if (ViewPropertyAnimation.isLegacy) {
      ViewPropertyAnimation.forView(target).setRotationX(value);
    } else {
      LegacySetter.setRotationX(target, value);
    }
  }

  public static void setRotationY(View target, float value) {
    if (ViewPropertyAnimation.isLegacy) {
      ViewPropertyAnimation.forView(target).setRotationY(value);
    } else {
      LegacySetter.setRotationY(target, value);
    }
  }

  public static void setScaleX(View target, float value) {
    if (ViewPropertyAnimation.isLegacy) {
      ViewPropertyAnimation.forView(target).setScaleX(value);
    } else {
      LegacySetter.setScaleX(target, value);
    }
  }

  public static void setScaleY(View target, float value) {
    if (ViewPropertyAnimation.isLegacy) {
      ViewPropertyAnimation.forView(target).setScaleY(value);
    } else {
      LegacySetter.setScaleY(target, value);
    }
  }

  public static void setTranslationX(View target, float value) {
    if (ViewPropertyAnimation.isLegacy) {
      ViewPropertyAnimation.forView(target).setTranslationX(value);
    } else {
      LegacySetter.setTranslationX(target, value);
    }
  }

  public static void setTranslationY(View target, float value) {
    if (ViewPropertyAnimation.isLegacy) {
      ViewPropertyAnimation.forView(target).setTranslationY(value);
    } else {
      LegacySetter.setTranslationY(target, value);
    }
  }

  /**
   * Each method forwards directly to the View setter of the same name, and there is no caching or
   * change check here. Despite its name, this class is only used when isLegacy is false.
   */
  private static final class LegacySetter {
    public static void setAlpha(View target, float value) {
      target.setAlpha(value);
    }

    public static void setPivotX(View target, float value) {
      target.setPivotX(value);
    }

    public static void setPivotY(View target, float value) {
      target.setPivotY(value);
    }

    public static void setRotation(View target, float value) {
      target.setRotation(value);
    }

    public static void setRotationX(View target, float value) {
      target.setRotationX(value);
    }

    public static void setRotationY(View target, float value) {
      target.setRotationY(value);
    }

    public static void setScaleX(View target, float value) {
      target.setScaleX(value);
    }

    public static void setScaleY(View target, float value) {
      target.setScaleY(value);
    }

    public static void setTranslationX(View target, float value) {
      target.setTranslationX(value);
    }

    public static void setTranslationY(View target, float value) {
      target.setTranslationY(value);
    }
  }
}
