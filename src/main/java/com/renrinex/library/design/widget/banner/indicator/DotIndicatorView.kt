/*
 * Draws a row of white round dots. The dots are rebuilt only when the page count changes, and then
 * every dot but the current one is faded.
 */
package com.renrinex.library.design.widget.banner.indicator

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View

/** One dot a page; the current page's dot is opaque, the others faded. */
class DotIndicatorView(context: Context) : IndicatorView(context) {

    override fun onPageChanged(position: Int, count: Int) {
        if (childCount != count) {
            removeAllViews()
            // 6 dp in pixels: at density 2, each dot is 12 px wide and is followed by a 12 px gap.
            val size = (resources.displayMetrics.density * 6).toInt()
            repeat(count) {
                addView(View(context).apply {
                    background = GradientDrawable().apply {
                        shape = GradientDrawable.OVAL
                        setColor(Color.WHITE)
                    }
                }, LayoutParams(size, size).apply { marginEnd = size })
            }
        }
        for (i in 0 until childCount) {
            getChildAt(i).alpha = if (i == position) 1f else 0.4f
        }
    }
}
