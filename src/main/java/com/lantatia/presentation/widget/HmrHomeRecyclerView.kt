/*
 * A RecyclerView that stops an ongoing drag when a new touch starts. While the list is idle or
 * settling, it declines to intercept moves that run more sideways than vertical, so those moves
 * can stay with a child view.
 */
package com.lantatia.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.app.common.core.ui.view.ext.isBetween

class HmrHomeRecyclerView(
    context: Context,
    attrs: AttributeSet?
) : HmrRecyclerView(context, attrs, 0) {
    private var touchSlope: Int = 0
    private var downX: Float = 0f
    private var downY: Float = 0f

    init {
        touchSlope = ViewConfiguration.get(context).scaledTouchSlop
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.rawX
                downY = e.rawY
                // A new touch during a drag calls stopScroll first, so the old drag does not carry into
                // the new gesture.
                if (scrollState == SCROLL_STATE_DRAGGING) {
                    stopScroll()
                }
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = e.rawX - downX

                // Converts the move into degrees from 0 to 360, with rightward at 0, upward at 90,
                // leftward at 180 and downward at 270; a move 30px right and 20px up gives about
                // 34, which counts as right.
                val angle: Double =
                    Math.atan2((downY - e.rawY).toDouble(), (e.rawX - downX).toDouble())
                        .plus(Math.PI)
                        .times(180.0)
                        .div(Math.PI)
                        .plus(180)
                        .rem(360.0)

                val right =
                    angle.isBetween(0F, 60F) || angle.isBetween(300F, 360F)
                val left = angle.isBetween(120F, 180F) || angle.isBetween(180F, 240F)

                // 수직에 가깝지 않은 방향의 드래그는 가로채지 않는다
                if (Math.abs(dx) > touchSlope && Math.abs(e.rawY - downY) > touchSlope && (right || left)
                    && (scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_SETTLING)
                ) {
                    // The gesture origin is reset to this point, so the next move is measured from
                    // here.
                    stopScroll()
                    downX = e.rawX
                    downY = e.rawY
                    return false
                }
            }
        }

        // Layout is unfrozen on every intercept pass before RecyclerView's own handling runs.
        isLayoutFrozen = false
        return super.onInterceptTouchEvent(e)
    }
}
