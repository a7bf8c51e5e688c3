/*
 * Small listener and runnable types that each forward one event of a BottomSnackBar. Layout
 * listeners either hold the content below the edge or run a pending show() once the view is laid
 * out, and animator listeners fix the final shown or hidden pose. The rest are click, outline and
 * timing helpers.
 */
package com.renrinex.library.design.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import androidx.core.view.isVisible
import com.dalberio.library.design.widget.BottomSnackBar

/** Hands the tapped action button to the snack bar's callback. */
class ActionButtonClickListener(private val callback: (View) -> Unit) : View.OnClickListener {
    override fun onClick(v: View) = callback(v)
}

/** Dismisses the snack bar when its display time is up. */
class AutoHideRunnable(private val snackBar: BottomSnackBar) : Runnable {
    override fun run() = snackBar.dismiss()
}

/** Rounds the top corners of the content (the deco layout) to the snack bar's margin. */
class ContentOutlineProvider(private val snackBar: BottomSnackBar) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        // Radius is 8 dp in pixels; at density 3 it is 24.
        val radius = snackBar.resources.displayMetrics.density * 8
        // The rectangle reaches one radius below the view, so its bottom corners fall outside it
        // and only the top ones look rounded.
        outline.setRoundRect(0, 0, view.width, view.height + radius.toInt(), radius)
    }
}

/** Ends a dismiss animation: back to the hidden pose, then the hide callback. */
class HideAnimatorListener(private val snackBar: BottomSnackBar) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // The hidden pose is set before the callback, so the callback sees the bar already reset.
        snackBar.resetToHidden()
        snackBar.onHideComplete?.invoke()
    }
}

/** Hides a view once its fade-out ends. */
class HideEndAction(private val view: View) : Runnable {
    override fun run() {
        // Setting isVisible to false makes the view GONE.
        view.isVisible = false
    }
}

/** On the first layout, pushes the content below the bottom edge unless the bar was shown meanwhile. */
class InitialLayoutListener(private val snackBar: BottomSnackBar) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Removed first, so it runs on the first layout only.
        v.removeOnLayoutChangeListener(this)
        if (!snackBar.showing) {
            // Using the measured height as translation puts the content fully below its bottom
            // edge.
            v.translationY = v.measuredHeight.toFloat()
        }
    }
}

/** Takes taps so that they do not reach the views beneath. */
object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View) {}
}

/** Ends the enter animation in the shown pose. */
class ShowAnimatorListener(private val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // Sets the end values even if the animation was cancelled, since onAnimationEnd also
        // follows a cancel.
        view.translationY = 0f
        view.alpha = 1f
    }
}

/** Runs a show() that waited for the first layout. */
class ShowLayoutListener(private val snackBar: BottomSnackBar) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        v.removeOnLayoutChangeListener(this)
        // Calls show() only if the bar is still meant to be showing when the layout arrives.
        if (snackBar.showing) {
            snackBar.show()
        }
    }
}
