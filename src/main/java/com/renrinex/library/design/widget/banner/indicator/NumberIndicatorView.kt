/*
 * Indicator that shows a single white line of text: the current page over the total.
 */
package com.renrinex.library.design.widget.banner.indicator

import android.content.Context
import android.graphics.Color
import android.widget.TextView

/** "2 / 5": the current page and the page count. */
class NumberIndicatorView(context: Context) : IndicatorView(context) {

    val textView = TextView(context).apply { setTextColor(Color.WHITE) }

    init {
        addView(textView)
    }

    override fun onPageChanged(position: Int, count: Int) {
        // Positions are 0-based, so the first of 5 pages reads 1 / 5.
        textView.text = "${position + 1} / $count"
    }
}
