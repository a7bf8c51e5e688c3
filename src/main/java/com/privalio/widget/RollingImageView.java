/*
 * Slides the image vertically through a range of its own height with a ValueAnimator and, after
 * each full pass, calls the end listener, which can chain the next roll(). roll() always cancels
 * the running pass first, and reset() also drops the listener and puts the view back at rest, so
 * only one animator is ever live.
 */
package com.privalio.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The badge header's image: {@link #roll()} passes it once from the top edge to the bottom edge of
 * its range, then tells the end listener (which shows the next image and rolls again, or stops).
 */
public class RollingImageView extends AppCompatImageView {

    public interface OnAnimatorEndListener {
        void onAnimatorEnd();
    }

    private static final long ROLL_DURATION = 150L;

    private ValueAnimator animator;
    private OnAnimatorEndListener endListener;

    public RollingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnAnimatorEndListener(OnAnimatorEndListener listener) {
        endListener = listener;
    }

    /** One pass over the range; the last pass of a refresh settles in the middle ({@code settle}). */
    public void roll(boolean settle) {
        cancel();
        // Translation runs from minus half to plus half of the measured height, or to zero when
        // settling; for a 40 px view that is -20 to 20 px, or -20 to 0.
        animator = ValueAnimator.ofFloat(-0.5f, settle ? 0f : 0.5f);
        animator.setDuration(ROLL_DURATION);
        // Height is read on every frame, so a view that has not been measured yet stays at 0.
        animator.addUpdateListener(animation -> setTranslationY((Float) animation.getAnimatedValue() * getMeasuredHeight()));
        // A settling pass gets no end listener, so it ends the chain.
        if (!settle) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override public void onAnimationEnd(Animator animation) {
                    if (endListener != null) {
                        endListener.onAnimatorEnd();
                    }
                }
            });
        }
        animator.start();
    }

    public void roll() {
        roll(false);
    }

    /** Stops rolling and shows the image in place, fully opaque, with no listener. */
    public void reset() {
        cancel();
        endListener = null;
        setTranslationY(0f);
        setAlpha(1f);
    }

    private void cancel() {
        if (animator != null) {
            // Listeners are removed before cancel(), because cancelling a ValueAnimator also calls
            // onAnimationEnd, which would otherwise fire the end listener and start another pass.
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }
}
