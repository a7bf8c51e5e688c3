/*
 * Drops clicks that come too soon after the last click this listener let through, and forwards the
 * rest to onThrottledClick.
 */
package core.app.util

import android.os.SystemClock
import android.view.View

/**
 * A click listener that lets through one click in [interval] ms (and, with [forceInterval] above
 * 0, one in that many ms of all the clicks this listener gets); [onThrottledClick] gets the clicks
 * that pass. Each listener keeps its own times.
 */
abstract class ThrottledClickListener(private val interval: Long, private val forceInterval: Long) :
    View.OnClickListener {

    /**
     * Half of Long.MIN_VALUE, so that now minus it cannot overflow yet is huge, which lets the
     * first click through.
     */
    private var lastClickAt = Long.MIN_VALUE / 2
    private var lastView: View? = null

    abstract fun onThrottledClick(v: View)

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        // A repeat tap on the same view waits interval; a tap on another view waits forceInterval,
        // or not at all when that is zero or less.
        val wait = if (v === lastView) interval else maxOf(forceInterval, 0L)
        if (now - lastClickAt < wait) {
            return
        }
        lastClickAt = now
        lastView = v
        onThrottledClick(v)
    }
}
