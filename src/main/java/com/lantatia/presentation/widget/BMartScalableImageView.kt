/*
 * Draws this image scaled about its centre by currentScale, and animates that scale between 1 and
 * 1.05 when the pressed state changes. Two ValueAnimators built in init share the interpolator and
 * duration, and each reports frames to its own update listener. dispatchSetPressed picks one of
 * them, and setDuration and setInterpolator change both together.
 */
package com.lantatia.presentation.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import com.lantatia.design.BaseImageView

/**
 * Touch 시 자연스러운 Scale Animation을 보여주는  ImageView 구성하기 위해 확장한 Custom
 * ImageView
 */
class BMartScalableImageView(context: Context, attr: AttributeSet?) : BaseImageView(context, attr) {
    private val interpolator: Interpolator = LinearInterpolator()
    private val duration = 80
    private val maxScale = 1.05f
    private val minScale = 1f

    /**
     * Read by draw on every frame; it starts at maxScale, so before any animation runs the view is
     * drawn at 1.05 times its size.
     */
    var currentScale = maxScale
    private var releaseAnimator: ValueAnimator? = null
    private var pressAnimator: ValueAnimator? = null

    init {
        releaseAnimator = ValueAnimator.ofFloat(maxScale, minScale).apply {
            this.interpolator = this@BMartScalableImageView.interpolator
            this.duration = this@BMartScalableImageView.duration.toLong()
            addUpdateListener(ScaleReleaseListener(this@BMartScalableImageView))
        }

        pressAnimator = ValueAnimator.ofFloat(minScale, maxScale).apply {
            this.interpolator = this@BMartScalableImageView.interpolator
            this.duration = this@BMartScalableImageView.duration.toLong()
            addUpdateListener(ScalePressListener(this@BMartScalableImageView))
        }
    }

    /**
     * A pressed value of true drives releaseAnimator from 1.05 down to 1, and false drives
     * pressAnimator from 1 up to 1.05; if the chosen animator is still running, the call cancels
     * it instead of starting it again.
     */
    private fun setActivateStateScaleAnimate(state: Boolean) {
        if (state) {
            releaseAnimator?.apply {
                if (isRunning) cancel()
                else start()
            }
        } else {
            pressAnimator?.apply {
                if (isRunning) cancel()
                else start()
            }
        }
    }

    /**
     * OnTouch 발생 시 dispatch에 따른 상태 변경 이벤트 처리하는 메서드
     */
    override fun dispatchSetPressed(pressed: Boolean) {
        if (isEnabled) setActivateStateScaleAnimate(pressed)
    }

    /**
     * scale 애니메이션 적용된 값으로 View를 보여주는 메서드
     */
    override fun draw(canvas: Canvas) {
        // The pivot is the canvas centre, so at 1.05 a 200px-wide canvas grows by 5px on each
        // side.
        canvas.scale(
            currentScale,
            currentScale,
            canvas.width.toFloat() / 2,
            canvas.height.toFloat() / 2
        )
        super.draw(canvas)
    }

    /**
     * press, release 애니메이션 동작의 duration setter 메서드
     */
    fun setDuration(duration: Int) {
        pressAnimator?.setDuration(duration.toLong())
        releaseAnimator?.setDuration(duration.toLong())
    }

    /**
     * press, release 애니메이션 적용 시 사용할 interpolator setter 메서드
     */
    fun setInterpolator(interpolator: Interpolator?) {
        releaseAnimator?.interpolator = interpolator
        pressAnimator?.interpolator = interpolator
    }
}
