/*
 * Builds two 100 ms animator sets once, in init: an offset sweep paired with an alpha blink, and a
 * scale drop paired with a fade-in. Each set drives this view through OffsetUpdateListener or
 * ScaleUpdateListener. Both sets report their end to the single callback stored by
 * setOnAnimatorEndListener. releaseAnimators cancels and nulls both sets, after which the start
 * methods do nothing until the init methods are called again.
 */
package com.lantatia.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.app.widget.OffsetUpdateListener
import com.app.widget.ScaleUpdateListener
import com.daasuu.ei.Ease
import com.daasuu.ei.EasingInterpolator

/**
 * 持有两组动画，任一组结束时回调 AnimationEndCallback
 */
class HmrRollingImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs, 0) {
    private var offsetAnimatorSet: AnimatorSet? = null
    private var scaleAnimatorSet: AnimatorSet? = null
    private var animatorEndListener: AnimationEndCallback? = null

    interface AnimationEndCallback {
        fun onEnd()
    }

    init {
        initOffsetAnimator()
        initScaleAnimator()
    }

    fun initOffsetAnimator() {
        // The null check makes repeat calls do nothing; the set is rebuilt only after
        // releaseAnimators has nulled it.
        if (offsetAnimatorSet == null) {
            offsetAnimatorSet = AnimatorSet().apply {
                playTogether(
                    ValueAnimator.ofFloat(*OFFSET_VALUES).apply {
                        addUpdateListener(OffsetUpdateListener(this@HmrRollingImageView))
                    },
                    ObjectAnimator.ofFloat(this@HmrRollingImageView, ALPHA, *BLINK_ALPHA_VALUES)
                )
                // A duration set on an AnimatorSet overrides each child's. With four offset
                // keyframes, each step, such as 0.5 to 0.1, takes about 33 ms.
                duration = 100
            }
            offsetAnimatorSet?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    animatorEndListener?.onEnd()
                }
            })
        }
    }

    fun initScaleAnimator() {
        if (scaleAnimatorSet == null) {
            scaleAnimatorSet = AnimatorSet()
            scaleAnimatorSet?.playTogether(
                ValueAnimator.ofFloat(*SCALE_VALUES).apply{
                    addUpdateListener(ScaleUpdateListener(this@HmrRollingImageView))
                },
                ObjectAnimator.ofFloat(this, ALPHA, *FADE_IN_ALPHA_VALUES)
            )
            scaleAnimatorSet?.duration = 100
            // An interpolator set on the AnimatorSet applies to both children.
            scaleAnimatorSet?.interpolator = EasingInterpolator(Ease.SINE_OUT)
            scaleAnimatorSet?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    animatorEndListener?.onEnd()
                }
            })
        }
    }

    /** Plays the offset sweep once; its end calls the AnimationEndCallback. */
    fun startOffsetAnimator() {
        offsetAnimatorSet?.start()
    }

    /** Plays the scale drop once; its end calls the AnimationEndCallback. */
    fun startScaleAnimator() {
        scaleAnimatorSet?.start()
    }

    fun releaseAnimators() {
        // Listeners are removed before cancel, so cancelling a running set does not call the end
        // callback.
        offsetAnimatorSet?.removeAllListeners()
        offsetAnimatorSet?.cancel()
        offsetAnimatorSet = null
        scaleAnimatorSet?.removeAllListeners()
        scaleAnimatorSet?.cancel()
        scaleAnimatorSet = null
        animatorEndListener = null
    }

    /**
     * Only one callback is held; a second call replaces the first.
     */
    fun setOnAnimatorEndListener(onAnimatorEndListener: AnimationEndCallback) {
        animatorEndListener = onAnimatorEndListener
    }

    companion object {
        /**
         * Seven keyframes over 100 ms are about 16.7 ms apart. The fade-in reaches alpha 1 after
         * about 33 ms and holds it.
         */
        private val SCALE_VALUES = floatArrayOf(2.0f, 1.0f, 0.6f, 0.2f, 0.0f, 0.05f, 0.0f)
        private val FADE_IN_ALPHA_VALUES = floatArrayOf(0.0f, 1.0f, 1.0f, 1.0f)

        private val OFFSET_VALUES = floatArrayOf(0.5f, 0.1f, -0.2f, -0.5f)
        /**
         * Alpha is 1 between roughly 33 ms and 67 ms and ends at 0, so the view is left
         * transparent after the offset sweep.
         */
        private val BLINK_ALPHA_VALUES = floatArrayOf(0.0f, 1.0f, 1.0f, 0.0f)
    }
}
