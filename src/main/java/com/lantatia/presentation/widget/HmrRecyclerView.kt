/*
 * A RecyclerView that slows flings and can be told through the hmr_touchEnabled attribute, which
 * defaults to true, to ignore its own touch events. Whenever an adapter is set, it turns off
 * change animations if its item animator is a SimpleItemAnimator.
 */
package com.lantatia.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.renrinex.R
import androidx.recyclerview.widget.SimpleItemAnimator

open class HmrRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {
    private var isTouchEnabled = true

    init {
        val styledAttr = context.obtainStyledAttributes(attrs,
            R.styleable.HmrRecyclerView)
        isTouchEnabled = (styledAttr.getBoolean(R.styleable.HmrRecyclerView_hmr_touchEnabled,
            true)
                )
        styledAttr.recycle()
    }

    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        // Both velocities are cut to 70 percent, so 1000 px/s becomes 700.
        return super.fling((velocityX * 0.7f).toInt(),
            (velocityY * 0.7f).toInt())
    }

    override fun onTouchEvent(e: MotionEvent?): Boolean {
        // With touch disabled, it returns false without calling super, so this view consumes no
        // touch events of its own.
        return if (isTouchEnabled) super.onTouchEvent(e) else false
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        super.setAdapter(adapter)
        (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    }
}
