/*
 * Overlay that darkens the host activity's status bar and fades its content in on show, then
 * restores the earlier status bar color and fades out on hide. show stores the current color in
 * savedStatusBarColor, and hide consumes and clears it, so calls are meant to alternate show then
 * hide. Status bar changes are skipped when the context is not an Activity.
 */
package com.privalio.presentation.ui.baeminnow

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import app.core.presentation.ui.common.view.util.ViewUtils
import com.privalio.util.HideAfterDelay
import com.privalio.util.ShowAfterDelay
import app.main.util.StatusBarStyles
import app.main.util.AnimationConfig
import com.renrinex.R
import io.reactivex.functions.Action
import io.reactivex.internal.functions.Functions
import kotlinx.android.synthetic.main.view_intro_step.view.*

class IntroStepView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0), View.OnClickListener {
    init {
        LayoutInflater.from(context).inflate(R.layout.view_intro_step, this)
        // Registering a listener also marks the view clickable, so taps on the overlay are
        // consumed by it.
        setOnClickListener(this)
    }

    var stepDoneListener: (() -> Unit)? = null
    private var savedStatusBarColor: Int? = null

    private fun activityWindow(): Window? {
        return (context as? Activity)?.window
    }

    fun hide() {
        activityWindow()?.run {
            val savedStatusBarStyles =
                savedStatusBarColor?.let {
                    StatusBarStyles.Color(it)
                } ?: StatusBarStyles.Default
            ViewUtils.setStatusBarStyle(
                this,
                savedStatusBarStyles,
                animation = AnimationConfig(0, 500)
            )
        }

        // The Action sets this whole view to GONE, not only the content layout. It is given the
        // same 500 used as the status bar animation duration.
        contentConstraintLayout.post(HideAfterDelay(contentConstraintLayout, 500, Action { visibility = View.GONE }))

        // Cleared so that a later hide without a new show restores the default style rather than a
        // stale color.
        savedStatusBarColor = null
    }

    fun setOnStepDoneListener(listener: () -> Unit) {
        stepDoneListener = listener
    }

    fun show() {
        visibility = View.VISIBLE
        // Captured before the status bar is recolored below; otherwise the dimmed color would be
        // saved and later restored.
        savedStatusBarColor = activityWindow()?.statusBarColor
        activityWindow()?.run {
            ViewUtils.setStatusBarStyle(this, StatusBarStyles.ColorRes(R.color.black_a80))
        }
        contentConstraintLayout.post(ShowAfterDelay(contentConstraintLayout, 500, Functions.EMPTY_ACTION))
    }

    override fun onClick(v: View) {
    }
}
