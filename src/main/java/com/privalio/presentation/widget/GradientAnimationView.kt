/*
 * Shows a white band sweeping left to right. The constructor inflates a layout and gives its
 * gradientView a ten-frame, looping AnimationDrawable. setVisibility starts that animation when
 * the view becomes visible and stops it when hidden. Nothing in the constructor starts it.
 */
package com.privalio.presentation.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.renrinex.R
import app.core.presentation.ui.common.view.util.ViewUtils

class GradientAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    init {
        LayoutInflater.from(context).inflate(R.layout.custom_gradient_animation_view, this)
        findViewById<View>(R.id.gradientView).background = getAnimationDrawable()
    }

    private fun getAnimationDrawable(): AnimationDrawable {
        val drawable = AnimationDrawable()

        // Frame i puts the 60% alpha stop at colour position i, its neighbours at 30% and the rest
        // transparent. For example, frame 1 is 0.6, 0.3, then eight zeros, and frame 5 is 0, 0, 0,
        // 0.3, 0.6, 0.3, 0, 0, 0, 0. At 100 ms per frame the band crosses in one second; the end
        // frames have one lit neighbour.
        for (i in 1..10) {
            val g = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                (1..10).map {
                    when (it) {
                        i -> ViewUtils.withAlpha(Color.WHITE, 0.6f)
                        i + 1, i - 1 -> ViewUtils.withAlpha(Color.WHITE, 0.3f)
                        else -> ViewUtils.withAlpha(Color.WHITE, 0f)
                    }
                }.toIntArray()
            )
            drawable.addFrame(g, 100)
        }

        // Loops until setVisibility calls stop().
        drawable.isOneShot = false
        drawable.setDither(true)

        return drawable
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)

        // Returns quietly when the child view or its animated background is not there.
        val gradientView = findViewById<View?>(R.id.gradientView) ?: return
        val animationDrawable = gradientView.background as? AnimationDrawable ?: return

        // The isRunning checks skip redundant start and stop calls when the visibility is set
        // again to the same state.
        if (visibility == View.VISIBLE && !animationDrawable.isRunning) {
            // Fade config 적용
            animationDrawable.setEnterFadeDuration(10)
            animationDrawable.setExitFadeDuration(100)
            animationDrawable.start()
        } else if (visibility != View.VISIBLE && animationDrawable.isRunning) {
            animationDrawable.stop()
        }
    }
}
