/*
 * A FrameLayout that blocks its parent from intercepting at each touch down. It hands interception
 * back once the finger passes the touch slop in a direction its first child cannot scroll. Every
 * event still goes on to the normal dispatch, and with no child nothing is changed.
 */
package com.dalberio.livecommerce.client.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.roundToInt

class NestedScrollFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val touchSlop: Float = ViewConfiguration.get(context).scaledTouchSlop.toFloat()
    private var downX = 0f
    private var downY = 0f
    /**
     * Makes the direction check run once per gesture. It resets only on UP or CANCEL.
     */
    private var slopExceeded = false

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val child = getChildAt(0)
        if (child != null) {
            when (event.actionMasked) {
                MotionEvent.ACTION_MOVE -> {
                    // Positive dx means the finger moved left, which asks whether the child can
                    // scroll toward its end.
                    val dx = downX - event.x
                    val dy = downY - event.y
                    val adx = Math.abs(dx)
                    val ady = Math.abs(dy)
                    val extra = Math.sqrt((ady * ady + adx * adx).toDouble()).toFloat()
                    // Example: with a slop of 8, a move 10 px left and 3 px up gives a distance of
                    // about 10.4 and counts as horizontal. Equal components match neither branch,
                    // so the parent stays blocked.
                    if (!slopExceeded && extra > touchSlop) {
                        slopExceeded = true
                        val imaHorz = child.canScrollHorizontally(dx.roundToInt())
                        val imaVert = child.canScrollVertically(dy.roundToInt())
                        if (!imaHorz && adx > ady) { // we're trying to scroll horizontally
                            parent.requestDisallowInterceptTouchEvent(false)
                        } else if (!imaVert && ady > adx) { // we're trying to scroll vertically
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }

                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    downY = event.y
                    parent.requestDisallowInterceptTouchEvent(true)
                }

                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP ->
                    slopExceeded = false
            }
        }
        return super.dispatchTouchEvent(event)
    }
}
