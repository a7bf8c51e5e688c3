/*
 * Keeps the view's cancelPending flag in step with the list's scroll state.
 */
package com.privalio.presentation.widget

import androidx.recyclerview.widget.RecyclerView

/**
 * Follows the list's scroll state: while it is still settling after a fling, the next touch-down
 * is passed on as an up ([ScrollDetectionRecyclerView.cancelPending]) so that it stops the list
 * instead of starting a click or a new gesture.
 */
class ScrollStateTracker(private val view: ScrollDetectionRecyclerView) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // The flag is true only for SETTLING, so a change to dragging or idle clears it, and the
        // flag set by a fling lasts until the list stops or is dragged.
        view.cancelPending = newState == RecyclerView.SCROLL_STATE_SETTLING
    }
}
