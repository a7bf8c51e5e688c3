/*
 * Both listeners copy the animator's current value into the view's scale and request a redraw on
 * every frame, so the view draws at that scale.
 */
package com.lantatia.presentation.widget

import android.animation.ValueAnimator

/** Press animation step: the image's scale follows the animated value. */
class ScalePressListener(private val view: BMartScalableImageView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast requires a float animator; any other value type throws ClassCastException.
        view.currentScale = animation.animatedValue as Float
        view.invalidate()
    }
}

/** Release animation step: the image's scale follows the animated value back. */
class ScaleReleaseListener(private val view: BMartScalableImageView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.currentScale = animation.animatedValue as Float
        view.invalidate()
    }
}
