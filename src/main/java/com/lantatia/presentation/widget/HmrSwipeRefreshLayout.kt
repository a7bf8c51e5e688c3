/*
 * Sets up layout d with a RefreshHeaderView header, header durations of 100, keep and refresh
 * ratios of 1, and over-scroll and load-more turned off, and exposes that header as defaultHeader.
 * Touch moves that travel at least as far sideways as vertically are passed to h instead of the
 * usual dispatch.
 */
package com.lantatia.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.lantatia.design.RefreshHeaderView
import w6.a.a.a.d

class HmrSwipeRefreshLayout(
    context: Context?,
    attrs: AttributeSet?
) : d(context, attrs, 0) {

    private var downX: Float = 0f
    private var downY: Float = 0f

    private var headerView: RefreshHeaderView? = null
    init {
        headerView = RefreshHeaderView(this.context)
        setHeaderView(headerView!!)
        setDurationToCloseHeader(100)
        setDurationOfBackToKeepHeader(100)
        setRatioToKeepHeader(1F)
        setRatioToRefresh(1F)
        setEnableOverScroll(false)
        setSpringInterpolator(SpringInterpolators.DEFAULT)
        setEnableKeepRefreshView(true)
        setDisableLoadMore(true)
    }

    val defaultHeader: RefreshHeaderView? get() = headerView

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }

            MotionEvent.ACTION_MOVE -> {
                val endX = event.x
                val endY = event.y

                val dx = Math.abs(endX - downX)
                val dy = Math.abs(endY - downY)

                // Ties count as sideways: dx 10 with dy 10 goes to h, while dx 5 with dy 12 goes
                // to super.
                if (dx >= dy) {
                    return h(event)
                }
            }
        }

        return super.dispatchTouchEvent(event)
    }
}
