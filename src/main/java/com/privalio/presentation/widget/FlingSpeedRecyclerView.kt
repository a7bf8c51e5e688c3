/*
 * Caps horizontal fling speed at 4500 pixels per second in either direction and leaves vertical
 * speed untouched.
 */
package com.privalio.presentation.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * 가로 fling 속도의 최대를 지정합니다
 */
class FlingSpeedRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : RecyclerView(context, attrs, 0) {
    private val MAX_FLING_VELOCITY = 4500

    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        // The sign is kept, so a velocityX of -6000 becomes -4500 while 3000 passes unchanged;
        // this branch reports true whatever super.fling returns.
        return if (Math.abs(velocityX) > MAX_FLING_VELOCITY) {
            super.fling(
                MAX_FLING_VELOCITY * Math.signum(velocityX.toDouble()).toInt(),
                velocityY
            )
            true
        } else {
            super.fling(velocityX, velocityY)
        }
    }
}
