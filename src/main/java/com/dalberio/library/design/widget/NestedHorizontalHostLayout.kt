/*
 * Wraps a single scrollable child placed inside a ViewPager2 and decides, for each touch gesture,
 * whether the pager may take it over. The host never intercepts events itself:
 * onInterceptTouchEvent always returns the FrameLayout result and only sets the parent chain's
 * disallow-intercept flag. On ACTION_DOWN it blocks interception. Then, on each ACTION_MOVE past
 * touch slop, it releases the block for gestures across the pager's axis, or along that axis where
 * the child cannot scroll further.
 */
package com.dalberio.library.design.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

import androidx.viewpager2.widget.ViewPager2

class NestedHorizontalHostLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Walks up the parent chain and returns the nearest ViewPager2, or null if there is none; the
     * walk is repeated on every access.
     */
    private val ancestorViewPager: ViewPager2?
        get() {
            var parent = parent as? View
            while (parent != null) {
                if (parent is ViewPager2) {
                    return parent
                }
                parent = parent.parent as? View
            }

            return null
        }

    /**
     * Only the first child is considered; an empty host reports that it cannot scroll.
     */
    private val child: View?
        get() = if (childCount > 0) {
            getChildAt(0)
        } else {
            null
        }

    private var downX: Float = 0f
    private var downY: Float = 0f
    /**
     * Read once at construction; the slop is in pixels for this device's density.
     */
    private var touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    fun canChildScroll(orientation: Int, delta: Float): Boolean {
        // Negated because a finger moving by a positive delta scrolls content toward the start:
        // delta 30 gives direction -1, delta -1 gives 1, and delta 0 gives 0.
        val direction = (-Math.signum(delta)).toInt()
        return when (orientation) {
            // 0 and 1 match ViewPager2's horizontal and vertical orientation constants; any other
            // value throws.
            0 -> child?.canScrollHorizontally(direction) ?: false
            1 -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        val viewPager = ancestorViewPager
        if (viewPager == null) {
            return super.onInterceptTouchEvent(event)
        } else {
            val orientation = viewPager.orientation
            // If the child cannot scroll either way along the pager's axis, the host leaves the
            // flag alone and the pager handles the gesture normally.
            if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) {
                return super.onInterceptTouchEvent(event)
            }
            if (event.action == MotionEvent.ACTION_DOWN) {
                downX = event.x
                downY = event.y
                // Blocks interception until a later move shows the gesture's direction.
                parent.requestDisallowInterceptTouchEvent(true)
            } else if (event.action == MotionEvent.ACTION_MOVE) {
                // Distances are measured from the down point, not from the previous move event.
                val dx = event.x - downX
                val dy = event.y - downY

                val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

                // movement along the pager's orientation counts half
                var scaledDx = Math.abs(dx) * if (isVpHorizontal) .5f else 1f
                var scaledDy = Math.abs(dy) * if (isVpHorizontal) 1f else .5f

                // Example with a horizontal pager and slop 16: dx 40, dy 10 scales to 20 and 10,
                // passes the slop and counts as parallel, so the child is asked about dx 40. dx
                // 20, dy 10 gives 10 and 10, so no decision is made yet.
                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    if (isVpHorizontal == (scaledDy > scaledDx)) {
                        // Gesture is perpendicular, allow all parents to intercept
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        // Gesture is parallel, query child if movement in that direction is possible
                        if (canChildScroll(orientation, if (isVpHorizontal) dx else dy)) {
                            // Child can scroll, disallow all parents to intercept
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            // Child cannot scroll, allow all parents to intercept
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }

            return super.onInterceptTouchEvent(event)
        }
    }
}
