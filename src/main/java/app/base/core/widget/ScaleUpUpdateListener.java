/*
 * Copies each animated value of a scale-up ValueAnimator into the image view's currentScale field
 * and invalidates the view so it redraws at that scale.
 */
package app.base.core.widget;

import android.animation.ValueAnimator;

import com.privalio.presentation.widget.ScalableImageView;

/** Feeds the running scale of the scale-up animator into {@link ScalableImageView#currentScale}. */
public class ScaleUpUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final ScalableImageView view;

    public ScaleUpUpdateListener(ScalableImageView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.currentScale = (Float) animation.getAnimatedValue();
        // Without this the field changes but nothing redraws until something else asks.
        view.invalidate();
    }
}
