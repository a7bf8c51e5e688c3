/*
 * Keeps ancestors from taking a gesture away from this list until the finger has moved a fair
 * distance. On touch down it blocks parent interception and records the start point. On each move
 * it keeps blocking only while the straight-line distance from that point is below four times the
 * system touch slop.
 */
package com.privalio.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * 터치 이동 거리가 touchSlop의 4배 미만이면 부모가 터치 이벤트를 가로채지 못하게 합니다
 */
class HomeRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : RecyclerView(context, attrs, 0) {
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var lastTouchX = 0f
    private var lastTouchY = 0f

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = e.x
                lastTouchY = e.y
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val moveX = e.x - lastTouchX
                val moveY = e.y - lastTouchY
                // Example: a drag 30 px right and 40 px down gives 50. With a 16 px slop the limit
                // is 64, so the parent stays blocked; from 64 on, the block is lifted.
                val moved = sqrt(moveX.pow(2) + moveY.pow(2))
                parent.requestDisallowInterceptTouchEvent(moved < touchSlop * 4)
            }
        }
        return super.onInterceptTouchEvent(e)
    }
}
