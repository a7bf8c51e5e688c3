/*
 * Image view that draws itself scaled about its centre by currentScale and animates that scale
 * when its pressed state changes. The constructor builds two ValueAnimators that share one
 * interpolator and one duration, each with its own update listener. dispatchSetPressed starts one
 * animator or the other while the view is enabled. setScaleRange, setDuration and setInterpolator
 * change both animators together.
 */
package com.privalio.presentation.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.privalio.widget.RatioImageView;

import app.base.core.widget.ScaleDownUpdateListener;
import app.base.core.widget.ScaleUpUpdateListener;

public class ScalableImageView extends RatioImageView {

  public ValueAnimator scaleDownAnimator;
  public ValueAnimator scaleUpAnimator;

  public Interpolator interpolator = new LinearInterpolator();
  public int duration = 80;

  public float pressedScale = 1.05f;
  public float normalScale = 1f;

  /**
   * draw reads this on every frame. It starts equal to pressedScale, so before any press a 200 px
   * image draws at 210 px.
   */
  public float currentScale = 1.05f;

  public ScalableImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Runs from pressedScale to normalScale (1.05 to 1) and starts on press; the other animator
    // runs the reverse and starts on release.
    scaleDownAnimator = ValueAnimator.ofFloat(pressedScale, normalScale);
    scaleDownAnimator.addUpdateListener(new ScaleDownUpdateListener(this));
    scaleDownAnimator.setInterpolator(interpolator);
    scaleDownAnimator.setDuration(duration);

    scaleUpAnimator = ValueAnimator.ofFloat(normalScale, pressedScale);
    scaleUpAnimator.addUpdateListener(new ScaleUpUpdateListener(this));
    scaleUpAnimator.setInterpolator(interpolator);
    scaleUpAnimator.setDuration(duration);
  }

  /**
   * start() always runs an animator from its first value, so a release during a press animation
   * begins at the far end of the range.
   */
  private void setActivateStateScaleAnimate(boolean activate) {
    if (activate) {
      if (scaleDownAnimator.isRunning()) {
        scaleDownAnimator.cancel();
      }
      scaleDownAnimator.start();
    } else {
      if (scaleUpAnimator.isRunning()) {
        scaleDownAnimator.cancel();
      }
      scaleUpAnimator.start();
    }
  }

  /**
   * Sets the drawn scale to normal immediately and redraws. After this the press animator runs
   * from normal to pressed and the release animator from pressed to normal.
   */
  public void setScaleRange(float normal, float pressed) {
    currentScale = normal;
    invalidate();
    scaleDownAnimator.setFloatValues(normal, pressed);
    scaleUpAnimator.setFloatValues(pressed, normal);
  }

  /**
   * Ignored while disabled, so a disabled view keeps its current scale.
   */
  @Override public void dispatchSetPressed(boolean pressed) {
    if (isEnabled()) {
      setActivateStateScaleAnimate(pressed);
    }
  }

  @Override public void draw(Canvas canvas) {
    // CHECKSTYLE IGNORE 1 LINE
    canvas.scale(currentScale, currentScale, canvas.getWidth() / 2f, canvas.getHeight() / 2f);
    super.draw(canvas);
  }

  /**
   * Applies to both animators from their next start.
   */
  public void setDuration(int duration) {
    scaleDownAnimator.setDuration(duration);
    scaleUpAnimator.setDuration(duration);
  }

  public void setInterpolator(Interpolator interpolator) {
    scaleDownAnimator.setInterpolator(interpolator);
    scaleUpAnimator.setInterpolator(interpolator);
  }
}
