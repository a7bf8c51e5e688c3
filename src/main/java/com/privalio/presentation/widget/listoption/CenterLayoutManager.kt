/*
 * Scrolls a linear list smoothly so that the target item ends with its center on the list's
 * center, not merely in view. Each smoothScrollToPosition call builds a fresh scroller and hands
 * it the manager's current centered flag, which the scroller uses only to pick its speed.
 */
package com.privalio.presentation.widget.listoption

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class CenterLayoutManager(
        context: Context,
        orientation: Int,
        reverseLayout: Boolean
) : LinearLayoutManager(context, orientation, reverseLayout) {

    /**
     * Read when a smooth scroll starts, so a change affects only scrolls started afterwards.
     */
    var centered = false

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val smoothScroller = CenterSmoothScroller(recyclerView.context, centered)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    class CenterSmoothScroller(
        context: Context, private val centered: Boolean
    ) : LinearSmoothScroller(context) {

        // Distance that puts the view's center on the box's center.
        override fun calculateDtToFit(
            viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int
        ): Int {
            // Example: box 0..1000 and view 100..300 give 500 - 200 = 300, moving the view's
            // center from 200 to 500. snapPreference is ignored, and integer halving can leave odd
            // sizes a pixel off.
            return (boxEnd - boxStart) / 2 + boxStart - ((viewEnd - viewStart) / 2 + viewStart)
        }

        // Scrolls five times slower unless centered is set.
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            return if (centered) {
                super.calculateSpeedPerPixel(displayMetrics)
            } else 5 * super.calculateSpeedPerPixel(displayMetrics)
        }
    }
}
