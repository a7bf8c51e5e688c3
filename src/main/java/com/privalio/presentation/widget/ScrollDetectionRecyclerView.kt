/*
 * RecyclerView that keeps a ScrollStateTracker attached as a scroll listener. It lets a drag be
 * intercepted only along an axis its layout manager can scroll, using the touch-down point it
 * remembers. On each move it compares horizontal and vertical travel to pick that axis. The public
 * cancelPending flag changes how a touch-down is passed on.
 */
package com.privalio.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * 스크롤 이벤트를 감지할 수 있는 리스너를 제공합니다.
 */
class ScrollDetectionRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : RecyclerView(context, attrs, 0) {

    val scrollListener = ScrollStateTracker(this)

    /**
     * The tracker is registered at construction and again in clearOnScrollListeners(), so it stays attached after that
     * reset.
     */
    init { addOnScrollListener(scrollListener) }

    private var initialTouchX = 0f
    private var initialTouchY = 0f
    var cancelPending = false

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // Without a layout manager the base behaviour applies unchanged.
        val learLayoutManager = layoutManager ?: return super.onInterceptTouchEvent(e)
        var result = true

        when (e.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                val dx = abs(e.x - initialTouchX)
                val dy = abs(e.y - initialTouchY)

                // The axis with more travel decides, and ties go horizontal. For example, dx 10
                // and dy 25 asks canScrollVertically, and a false answer returns false so this
                // view does not take the gesture.
                result = if (dy > dx) {
                    learLayoutManager.canScrollVertically()
                } else {
                    learLayoutManager.canScrollHorizontally()
                }
            }
            MotionEvent.ACTION_DOWN -> {
                initialTouchX = e.x
                initialTouchY = e.y

                // While the flag is set, a copy of the down event with its action changed to
                // ACTION_UP goes to the base class in place of the real down.
                if (cancelPending) {
                    val cancelEvent = MotionEvent.obtain(e)
                    cancelEvent.action = MotionEvent.ACTION_UP
                    return super.onInterceptTouchEvent(cancelEvent)
                }
            }
        }

        return if (result) super.onInterceptTouchEvent(e) else false
    }

    override fun clearOnScrollListeners() {
        super.clearOnScrollListeners()
        addOnScrollListener(scrollListener)
    }
}
