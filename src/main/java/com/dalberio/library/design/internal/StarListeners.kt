package com.dalberio.library.design.internal

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import com.dalberio.library.design.widget.ReviewRatingBar

/** A tap on the star at [index] (0-based) rates the bar with that many stars. */
class StarClickListener(
    private val index: Int,
    private val ratingBar: ReviewRatingBar,
    private val context: Context,
    private val attrs: AttributeSet?
) : View.OnClickListener {
    override fun onClick(v: View) {
        ratingBar.updateRating((index + 1).toFloat(), true)
    }
}

/** The stars are read as part of the bar, not as separate buttons. */
class StarAccessibilityDelegate : View.AccessibilityDelegate() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.className = View::class.java.name
        info.isClickable = false
    }
}
