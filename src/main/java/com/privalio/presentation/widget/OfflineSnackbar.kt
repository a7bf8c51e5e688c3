/*
 * Offline notice bar that slides in from the bottom edge, or from the top when
 * reverseAnimationMode is set, and slides back out while fading. show and hide share the showing
 * flag, which flips at once so repeated calls are ignored. The visibility changes follow later, in
 * a posted runnable or at animation end. Refresh-button clicks go to a RefreshClickListener built
 * with this view.
 */
package com.privalio.presentation.widget

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import com.renrinex.R
import com.privalio.animation.SimpleAnimatorListener

class OfflineSnackbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    /**
     * Backing flag for isShowing, exposed as a field for Java callers; it changes before the
     * animation it describes has run.
     */
    @JvmField var showing = false
    var isShowing: Boolean
        get() = showing
        set(value) {
            showing = value
        }
    var reverseAnimationMode = false

    var onRefreshButtonClickListener: OnRefreshButtonClickListener? = null

    @JvmField var titleTextView: TextView? = null
    @JvmField var refreshButton: View? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_offline_snackbar, this, true)
        // Invisible views are still measured, so measuredHeight is available when show() first
        // positions the bar.
        visibility = View.INVISIBLE
        findViewById<ImageView>(R.id.refreshButton).setOnClickListener(RefreshClickListener(this))
    }

    fun hide() {
        if (!isShowing) {
            return
        }
        isShowing = false
        // Stops a running show animation so the hide slide starts from the current offset.
        animate().cancel()
        // Slides by its own height toward the edge it came from: down normally, up in reverse
        // mode.
        animate().translationY(
            if (reverseAnimationMode) {
                -measuredHeight.toFloat()
            } else {
                measuredHeight.toFloat()
            }
        ).alpha(0f).setDuration(200).setListener(object : SimpleAnimatorListener() {
            override fun onAnimationEnd(animation: Animator) {
                visibility = View.GONE
            }
        })
    }

    fun show() {
        if (isShowing) {
            return
        }
        isShowing = true
        animate().cancel()
        // Posted so it runs after pending layout, when measuredHeight holds the real height; the
        // check inside drops the step if hide() ran in between.
        post {
            if (!isShowing) {
                return@post
            }
            translationY = if (reverseAnimationMode) {
                -measuredHeight.toFloat()
            } else {
                measuredHeight.toFloat()
            }
            visibility = View.VISIBLE
            // Alpha is reset because hide() fades to 0, and setListener(null) removes hide's
            // listener so it cannot set GONE after this slide.
            alpha = 1f
            animate().translationY(0f).setDuration(200).setListener(null)
        }
    }

    /** Shows the bar with the no-network message. */
    fun showOffline() {
        setTitle(context.getString(R.string.offline_snackbar_message))
        show()
    }

    fun setTitle(title: String?) {
        findViewById<TextView>(R.id.titleTextview).text = title
    }

    fun setTitleColor(@ColorInt color: Int) {
        findViewById<TextView>(R.id.titleTextview).setTextColor(color)
    }

    companion object {
        init {
            View.generateViewId()
        }
    }

    interface OnRefreshButtonClickListener {
        fun onRefreshClick()
    }
}
