/*
 * Shows a page indicator either as an index-of-count text or as a row of dots in which the current
 * dot is opaque. Its user fills dotContainer and sets indicatorType and pageCount before calling
 * setCurrentIndicatorState.
 */
package com.lantatia.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import com.renrinex.R
import android.widget.TextView

class DotIndicator(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {
    /**
     * Only the exact value BIGBANNER selects text mode; any other value selects dots.
     */
    var indicatorType = "BIGBANNER"
    var pageCount = 0

    init {
        addView(LayoutInflater.from(context).inflate(R.layout.dot_indicator_layout, this, false))
    }

    /**
     * index is zero-based: index 2 with pageCount 5 formats 3 and 5 into the text, or in dot mode
     * makes the third dot opaque and fades the rest.
     */
    fun setCurrentIndicatorState(index: Int) {
        if (indicatorType == "BIGBANNER") {
            tv_count.text = context.getString(R.string.bmart_banner_text_indicator).format(
                index + 1,
                pageCount
            )
        } else {
            for (i in 0 until dotContainer.childCount) {
                val view = (dotContainer.getChildAt(i) as ImageView)
                if (i == index) {
                    view.setBackgroundResource(R.drawable.circle_white)
                } else {
                    view.setBackgroundResource(R.drawable.circle_white_a40)
                }
            }
        }
    }
}

// The views of dot_indicator_layout, looked up by id (in place of the Kotlin synthetic view properties).
private val DotIndicator.tv_count: TextView get() = findViewById(R.id.tv_count)
private val DotIndicator.dotContainer: LinearLayout get() = findViewById(R.id.dotContainer)
