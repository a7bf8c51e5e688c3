/*
 * Draws its children scaled about the view's centre and animates that scale between 1.0 and 1.05
 * on pressed-state changes while enabled. Two ValueAnimators write currentScale and invalidate,
 * and dispatchDraw applies the value to the canvas before drawing children. Only the drawing is
 * scaled, not layout or touch areas.
 */
package com.privalio.presentation.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.animation.Interpolator
import android.widget.FrameLayout

class ScalableFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    /**
     * Starts at 1.05, so children are drawn enlarged until the first press animation runs.
     */
    private var currentScale = ENLARGED_SCALE

    private val scaleUpAnimator = createScaleAnimator(DEFAULT_SCALE, ENLARGED_SCALE)
    private val scaleDownAnimator = createScaleAnimator(ENLARGED_SCALE, DEFAULT_SCALE)

    private fun setActivateStateScaleAnimate(active: Boolean) {
        if (active) {
            if (scaleDownAnimator.isRunning) {
                scaleDownAnimator.cancel()
            }
            scaleDownAnimator.start()
        } else {
            if (scaleUpAnimator.isRunning) {
                scaleDownAnimator.cancel()
            }
            scaleUpAnimator.start()
        }
    }

    /**
     * Each frame stores the value and invalidates, so dispatchDraw redraws at the new scale; at
     * 1.025 a 200 px wide child is drawn 205 px wide around the centre.
     */
    fun createScaleAnimator(from: Float, to: Float): ValueAnimator = ValueAnimator.ofFloat(from, to).apply {
        addUpdateListener {
            currentScale = it.animatedValue as Float
            invalidate()
        }
        duration = DEFAULT_DURATION
    }

    override fun dispatchDraw(canvas: Canvas) {
        canvas.scale(
            currentScale, currentScale,
            width / 2f,
            height / 2f
        )
        super.dispatchDraw(canvas)
    }

    /**
     * Overriding this replaces the default passing of the pressed state down to children, so they
     * do not receive it; while disabled, presses leave the scale as is.
     */
    override fun dispatchSetPressed(pressed: Boolean) {
        if (isEnabled) {
            setActivateStateScaleAnimate(pressed)
        }
    }

    /**
     * Applies to both directions and takes effect the next time an animator starts.
     */
    fun setDuration(duration: Long) {
        scaleDownAnimator.setDuration(duration)
        scaleUpAnimator.setDuration(duration)
    }

    fun setInterpolator(interpolator: Interpolator) {
        scaleDownAnimator.interpolator = interpolator
        scaleUpAnimator.interpolator = interpolator
    }

    companion object {
        private const val DEFAULT_DURATION = 80L
        private const val DEFAULT_SCALE = 1.0f
        private const val ENLARGED_SCALE = 1.05f
    }
}
