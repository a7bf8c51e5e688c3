/*
 * Two runnables meant to be posted to a view. One makes the view visible and fades it from
 * transparent to opaque; the other fades it to transparent without changing its visibility. Both
 * run the given Action when the animation ends.
 */
package com.privalio.util

import android.view.View
import io.reactivex.functions.Action

/**
 * Posted to a view: fades it in over [duration] ms, then runs [endAction]. The view is made
 * visible first.
 */
class ShowAfterDelay(private val view: View, private val duration: Long, private val endAction: Action) : Runnable {
    override fun run() {
        // Alpha is set to 0 before the view is shown, so it does not flash at its old opacity.
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(duration).withEndAction { endAction.run() }
    }
}

/** Posted to a view: fades it out over [duration] ms, then runs [endAction] (which hides what it must). */
class HideAfterDelay(private val view: View, private val duration: Long, private val endAction: Action) : Runnable {
    override fun run() {
        view.animate().alpha(0f).setDuration(duration).withEndAction { endAction.run() }
    }
}
