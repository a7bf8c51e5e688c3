/*
 * Decides, once per gesture, whether this list keeps a touch or lets its parent intercept it. Each
 * down event blocks parent interception. The first move past the touch slop picks the main axis.
 * If neither this layout manager nor a scrollable view inside the touched item can scroll that
 * way, interception is allowed again. The dragging flag keeps this to one decision per gesture.
 */
package com.dalberio.nx.common.ui.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.ScrollingView

class NestedRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    /**
     * Scaled system touch slop in pixels; a move counts as a drag only once its straight-line
     * distance exceeds it.
     */
    private val touchSlop: Float
    private var dragging = false
    private var initialTouchX: Float = 0.toFloat()
    private var initialTouchY: Float = 0.toFloat()

    /**
     * Asked first with the scrollable child that was found; a non-null answer is used as is, and
     * null falls back to that child's own canScroll check.
     */
    var predicateChildScrollable: ((child: View, type: Int, direction: Int, event:MotionEvent) -> Boolean?)? = null

    init {
        val vc = ViewConfiguration.get(this.context)
        touchSlop = vc.scaledTouchSlop.toFloat()
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        layoutManager?.let { layoutManager ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    initialTouchX = event.x
                    initialTouchY = event.y
                    // Blocks the parent from the start, since the drag direction is not known yet.
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = Math.abs(initialTouchX - event.x)
                    val dy = Math.abs(initialTouchY - event.y)
                    // Straight-line distance: dx 3 and dy 4 give 5, which is a drag only when the
                    // slop is below 5.
                    if (!dragging && Math.sqrt((dx * dx + dy * dy).toDouble()).toFloat() > touchSlop) {
                        dragging = true
                        if (dx > dy) { //horizontal
                            // A finger moving left means content scrolls toward the end, so
                            // direction is 1.
                            val direction = if(initialTouchX > event.x) 1 else -1
                            if (!layoutManager.canScrollHorizontally() && !canChildScroll(RecyclerView.HORIZONTAL, direction, event)) {
                                parent.requestDisallowInterceptTouchEvent(false)
                            }
                        } else if (dy > dx) { //vertical
                            val direction = if(initialTouchY > event.y) 1 else -1
                            if (!layoutManager.canScrollVertically()) {
                                if (!canChildScroll(RecyclerView.VERTICAL, direction, event)) {
                                    parent.requestDisallowInterceptTouchEvent(false)
                                }
                            }
                        }
                    }
                }
                // Up and cancel clear the flag so the next gesture is judged again.
                MotionEvent.ACTION_UP -> {
                    dragging = false
                }
                MotionEvent.ACTION_CANCEL -> {
                    dragging = false
                }
            }
        }

        return super.dispatchTouchEvent(event)
    }

    /**
     * Returns false when nothing is under the touch point or the touched item holds no
     * ScrollingView.
     */
    private fun canChildScroll(orientation:Int, direction: Int, event: MotionEvent) : Boolean {
        findChildViewUnder(event.x, event.y)?.let { child->
            findScrollableChild(child)?.let { pagerChild ->
                predicateChildScrollable?.let { block ->
                    block(pagerChild, orientation, direction, event)?.let { return it }
                }

                when (orientation) {
                    RecyclerView.HORIZONTAL -> return pagerChild.canScrollHorizontally(direction)
                    RecyclerView.VERTICAL -> return pagerChild.canScrollVertically(direction)
                }
            }
        }
        return false
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first ScrollingView
     * found.
     */
    fun findScrollableChild(view: View) : View? {
        if (view is ScrollingView) {
            return view
        }

        if (view is ViewGroup) {
            val childCount = view.childCount
            for (i in 0 until childCount) {
                val child = view.getChildAt(i)
                findScrollableChild(child)?.let { return it }
            }
        }

        return null
    }
}
