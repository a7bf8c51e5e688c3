/*
 * Keeps touch drags on this TabLayout from being taken by the parent, except for drags that are
 * clearly vertical. On every intercept pass it tells the parent whether to stand back, then
 * returns TabLayout's own intercept result unchanged.
 */
package com.lantatia.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.google.android.material.tabs.TabLayout

/**
 * 세로 방향 드래그일 때만 부모가 터치를 가로챌 수 있도록 하는 TabLayout
 */
class BMartHorizontalScrollTabLayout(context: Context, attrs: AttributeSet?) : TabLayout(context, attrs) {

    private var downX = 0F
    private var downY = 0F

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return if (ev != null) {
            var disallowIntercept = true

            val viewConfiguration = ViewConfiguration.get(context)
            val scaledTouchSlop = viewConfiguration.scaledTouchSlop

            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = ev.x
                    downY = ev.y
                }
                MotionEvent.ACTION_MOVE -> {
                    val moveX = Math.abs(downX - ev.x)
                    // The parent may intercept only when horizontal travel stays under the slop
                    // and vertical travel reaches it; with a slop of 16, dx 5 and dy 20 allow it,
                    // while dx 20 and dy 40 do not.
                    if (moveX < scaledTouchSlop && Math.abs(downY - ev.y) >= scaledTouchSlop) {
                        disallowIntercept = false
                    }
                }
                else -> {}
            }

            parent.requestDisallowInterceptTouchEvent(
                disallowIntercept
            )

            super.onInterceptTouchEvent(ev)
        } else super.onInterceptTouchEvent(ev)
    }
}
