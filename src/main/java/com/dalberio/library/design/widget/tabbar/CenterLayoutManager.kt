/*
 * A LinearLayoutManager whose smooth scroll brings the target item's center to the center of the
 * RecyclerView. The center is shifted by half the difference between left and right padding. The
 * scroll runs five times slower per pixel than the default scroller.
 */
package com.dalberio.library.design.widget.tabbar

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class CenterLayoutManager(
    context: Context,
    orientation: Int,
    reverseLayout: Boolean,
) : LinearLayoutManager(
    context,
    orientation,
    reverseLayout
) {

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        // NO_POSITION is ignored, so no scroller is started.
        if (position == RecyclerView.NO_POSITION) return

        // Example: paddingLeft 40 and paddingRight 0 give an offset of 20, so the item settles 20
        // px left of the true center.
        val snapDistance = paddingLeft - paddingRight
        val smoothScroller = CenterSmoothScroller(recyclerView.context, snapDistance / 2)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    class CenterSmoothScroller(context: Context, private val centerOffset: Int) : LinearSmoothScroller(context) {
        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
        ): Int {
            // Example: box 0..1000, view 100..300 and offset 0 give 500 − 200 = 300, so the view
            // moves 300 px right to the center. snapPreference is not used.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + ((viewEnd - viewStart) / 2)) - (centerOffset)
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // The base value is milliseconds per pixel, so multiplying by 5 makes the scroll
            // slower.
            return super.calculateSpeedPerPixel(displayMetrics) * 5
        }
    }
}
