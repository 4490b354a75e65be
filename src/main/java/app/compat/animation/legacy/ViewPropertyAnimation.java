/*
 * Emulates View transform properties on platforms where isLegacy is true by attaching a
 * zero-duration, fill-after Animation to the view. The animation stores the property values and
 * rebuilds the view's alpha and matrix in applyTransformation each time the view is drawn. Each
 * geometric setter follows the same order: captureBounds records the on-screen rectangle under the
 * old values, the field is changed, and invalidateParent repaints the union of the old and new
 * rectangles. forView keeps one instance per view in a weak-keyed cache.
 */
package app.compat.animation.legacy;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class ViewPropertyAnimation extends Animation {
  public static final boolean isLegacy;

  /**
   * Because the cache holds its keys weakly, an entry disappears once its view is no longer
   * referenced elsewhere.
   */
  public static final WeakHashMap<View, ViewPropertyAnimation> cache;

  static {
    // Build.VERSION.SDK is a string, so it is parsed here; API level 11 is the first with View
    // property setters such as setAlpha.
    isLegacy = Integer.valueOf(Build.VERSION.SDK) < 11;
    cache = new WeakHashMap<>();
  }

  public final Camera camera = new Camera();
  /**
   * Held weakly so the animation does not keep its view alive, and every use checks that the view
   * is still there.
   */
  public final WeakReference<View> viewRef;

  public float alpha = 1f;
  public float translationX;
  public float translationY;
  public float scaleX = 1f;
  public float scaleY = 1f;
  public float rotationX;
  public float rotationY;
  public float rotation;
  /**
   * Once either pivot is set, both stored pivots are used. For example, after setPivotX(10) alone,
   * the y pivot is 0, not half the height.
   */
  public boolean pivotSet;
  public float pivotX;
  public float pivotY;

  /**
   * Bounds under the previous values, taken by captureBounds and merged into the repaint area by
   * invalidateParent.
   */
  public final RectF boundsBefore = new RectF();
  public final RectF tempBounds = new RectF();
  public final Matrix tempMatrix = new Matrix();

  public ViewPropertyAnimation(View view) {
    // A zero duration with fill-after keeps the final transformation applied after the animation
    // ends, so the values persist between draws.
    setDuration(0);
    setFillAfter(true);
    view.setAnimation(this);
    viewRef = new WeakReference<>(view);
  }

  public static ViewPropertyAnimation forView(View view) {
    ViewPropertyAnimation animation = cache.get(view);

    // Make sure there is no other animation set on this view. If there is,
    // we replace those with our own animation
    if (animation == null || animation != view.getAnimation()) {
      animation = new ViewPropertyAnimation(view);
      cache.put(view, animation);
    }

    return animation;
  }

  @Override
  public void applyTransformation(float interpolatedTime, Transformation t) {
    View view = viewRef.get();
    if (view != null) {
      t.setAlpha(alpha);
      applyTransform(t.getMatrix(), view);
    }
  }

  /**
   * Alpha does not move the view's bounds, so only the view itself is invalidated, not the parent
   * region.
   */
  public void setAlpha(float value) {
    if (alpha != value) {
      alpha = value;
      View view = viewRef.get();
      if (view != null) {
        view.invalidate();
      }
    }
  }

  public void setPivotX(float value) {
    if (!pivotSet || pivotX != value) {
      captureBounds();
      pivotSet = true;
      pivotX = value;
      invalidateParent();
    }
  }

  public void setPivotY(float value) {
    if (!pivotSet || pivotY != value) {
      captureBounds();
      pivotSet = true;
      pivotY = value;
      invalidateParent();
    }
  }

  public void setRotation(float value) {
    if (rotation != value) {
      captureBounds();
      rotation = value;
      invalidateParent();
    }
  }

  public void setRotationX(float value) {
    if (rotationX != value) {
      captureBounds();
      rotationX = value;
      invalidateParent();
    }
  }

  public void setRotationY(float value) {
    if (rotationY != value) {
      captureBounds();
      rotationY = value;
      invalidateParent();
    }
  }

  public void setScaleX(float value) {
    if (scaleX != value) {
      captureBounds();
      scaleX = value;
      invalidateParent();
    }
  }

  public void setScaleY(float value) {
    if (scaleY != value) {
      captureBounds();
      scaleY = value;
      invalidateParent();
    }
  }

  public void setTranslationX(float value) {
    if (translationX != value) {
      captureBounds();
      translationX = value;
      invalidateParent();
    }
  }

  public void setTranslationY(float value) {
    if (translationY != value) {
      captureBounds();
      translationY = value;
      invalidateParent();
    }
  }

  /**
   * Must run before a field changes, so that boundsBefore describes the old placement.
   */
  public final void captureBounds() {
    View view = viewRef.get();
    if (view != null) {
      computeBounds(boundsBefore, view);
    }
  }

  public final void invalidateParent() {
    View view = viewRef.get();
    if (view != null && view.getParent() != null) {
      computeBounds(tempBounds, view);
      // The union covers both where the view was drawn and where it will be drawn, so no stale
      // pixels remain.
      tempBounds.union(boundsBefore);

      ((View) view.getParent()).invalidate(
          (int) Math.floor(tempBounds.left),
          (int) Math.floor(tempBounds.top),
          (int) Math.ceil(tempBounds.right),
          (int) Math.ceil(tempBounds.bottom)
      );
    }
  }

  /**
   * When no pivot has been set, the pivot is the view's centre.
   */
  public final void applyTransform(Matrix t, View view) {
    float w = view.getWidth(), h = view.getHeight();
    float px = pivotSet ? pivotX : w / 2f;
    float py = pivotSet ? pivotY : h / 2f;

    float rx = rotationX, ry = rotationY, rz = rotation;
    if (rx != 0 || ry != 0 || rz != 0) {
      Camera camera = this.camera;
      camera.save();
      camera.rotateX(rx);
      camera.rotateY(ry);
      camera.rotateZ(-rz);
      camera.getMatrix(t);
      camera.restore();
      // Pre-translating by minus the pivot and post-translating back makes the camera rotation
      // turn around the pivot rather than the origin.
      t.preTranslate(-px, -py);
      t.postTranslate(px, py);
    }

    float sx = scaleX, sy = scaleY;
    if (sx != 1f || sy != 1f) {
      t.postScale(sx, sy);
      // This offset keeps the pivot fixed under scaling. For example, with w = 100, px = 50 and sx
      // = 2, it is -(0.5)(200 - 100) = -50, so x = 50 maps to 100 - 50 = 50.
      t.postTranslate(
          -(px / w) * (sx * w - w),
          -(py / h) * (sy * h - h)
      );
    }

    // Translation is applied last, after rotation and scale.
    t.postTranslate(translationX, translationY);
  }

  public final void computeBounds(RectF bounds, View view) {
    // Transform the bounds of the view
    bounds.set(0, 0, view.getWidth(), view.getHeight());
    // A separate matrix is reset each time, so computing bounds never disturbs the matrix passed
    // to applyTransformation.
    tempMatrix.reset();
    applyTransform(tempMatrix, view);
    tempMatrix.mapRect(bounds);

    // Offset the bounds to the view's position
    bounds.offset(view.getLeft(), view.getTop());

    // Make sure that the view's size didn't become negative
    float temp;
    // Keeps left <= right and top <= bottom so that union and invalidate receive an ordered
    // rectangle.
    if (bounds.right < bounds.left) {
      temp = bounds.right;
      bounds.right = bounds.left;
      bounds.left = temp;
    }
    if (bounds.bottom < bounds.top) {
      temp = bounds.bottom;
      bounds.bottom = bounds.top;
      bounds.top = temp;
    }
  }
}
