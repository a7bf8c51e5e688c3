/*
 * Replaces LinearLayoutManager's visible-item lookups with a check against real screen
 * coordinates. Each child's on-screen position is compared with the RecyclerView's global visible
 * rect, so a row clipped by an enclosing container or pushed partly off-screen is judged by what
 * is actually shown. The four find*ItemPosition overrides differ only in scan direction and
 * strictness. Each one converts the matched child back to an adapter position with getPosition, or
 * returns NO_POSITION when nothing matches.
 */
package com.privalio.ui.menu

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ItemVisibleCheckLinearLayoutManager : LinearLayoutManager {
    /**
     * This is the signature RecyclerView calls when the layout manager is named in an XML layout.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * JvmOverloads gives Java callers the one-, two- and three-argument forms, defaulting to
     * vertical and not reversed.
     */
    @JvmOverloads
    constructor(context: Context?, orientation: Int = VERTICAL, reverseLayout: Boolean = false)
            : super(context, orientation, reverseLayout)

    // Walks the children from fromIndex towards toIndex (exclusive) and returns the first one
    // whose on-screen bounds lie (completely or partly) inside the parent's visible rect.
    fun findVisibleChild(
        fromIndex: Int,
        toIndex: Int,
        isCompletely: Boolean
    ): View? {
        // Handles both directions, from 0 up to childCount or from childCount - 1 down to -1; with
        // no children the start equals the end, the loop never runs and null comes back.
        val increment = if (toIndex > fromIndex) 1 else -1
        var position = fromIndex
        while (position != toIndex) {
            val child = getChildAt(position)
            if (child != null) {
                val location = IntArray(2)
                child.getLocationOnScreen(location)
                val parent = child.parent as View
                val parentGlobalRect = Rect()
                parent.getGlobalVisibleRect(parentGlobalRect)
                // Edges are inclusive. Example, vertical, parent rect top 100 bottom 500: a child
                // at y 450 with height 100 passes the partial test (450 <= 500, 550 >= 100) but
                // fails the complete one (550 > 500).
                val isVisible = if (orientation == HORIZONTAL) {
                    if (isCompletely) {
                        location[0] >= parentGlobalRect.left &&
                                location[0] + child.width <= parentGlobalRect.right
                    } else {
                        location[0] <= parentGlobalRect.right &&
                                location[0] + child.width >= parentGlobalRect.left
                    }
                } else {
                    if (isCompletely) {
                        location[1] >= parentGlobalRect.top &&
                                location[1] + child.height <= parentGlobalRect.bottom
                    } else {
                        location[1] <= parentGlobalRect.bottom &&
                                location[1] + child.height >= parentGlobalRect.top
                    }
                }
                if (isVisible) {
                    return child
                }
            }
            position += increment
        }
        return null
    }

    override fun findFirstVisibleItemPosition(): Int {
        val child = findVisibleChild(0, childCount, false)
        return if (child == null) RecyclerView.NO_POSITION else getPosition(child)
    }

    override fun findFirstCompletelyVisibleItemPosition(): Int {
        val child = findVisibleChild(0, childCount, true)
        return if (child == null) RecyclerView.NO_POSITION else getPosition(child)
    }

    override fun findLastVisibleItemPosition(): Int {
        // Scans from the last laid-out child backwards, so the first match is the last visible
        // child in layout order.
        val child = findVisibleChild(childCount - 1, -1, false)
        return if (child == null) RecyclerView.NO_POSITION else getPosition(child)
    }

    override fun findLastCompletelyVisibleItemPosition(): Int {
        val child = findVisibleChild(childCount - 1, -1, true)
        return if (child == null) RecyclerView.NO_POSITION else getPosition(child)
    }
}
