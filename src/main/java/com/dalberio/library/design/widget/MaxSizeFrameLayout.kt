/*
 * A FrameLayout that caps its size at an optional maxWidth and maxHeight, read from the standard
 * android attributes. onMeasure clamps each measure spec before FrameLayout measures, so the
 * layout and its children both see the capped limit. A null cap leaves that dimension's spec
 * unchanged.
 */
package com.dalberio.library.design.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.FrameLayout

class MaxSizeFrameLayout
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    // Public and writable, but a change takes effect only at the next measure pass because setting
    // them does not request a layout.
    var maxWidth: Int? = null
    var maxHeight: Int? = null

    init {
        if (attrs != null) {
            context.obtainStyledAttributes(
                attrs,
                intArrayOf(
                    android.R.attr.maxWidth,
                    android.R.attr.maxHeight
                )
            ).apply {
                maxWidth = readDimensionOrNull(this, 0)
                maxHeight = readDimensionOrNull(this, 1)
            }.recycle()
        }
    }

    // hasValue separates an unset attribute from an explicit 0: an unset attribute gives null,
    // which means no cap, while an explicit 0 caps the size at zero.
    private fun readDimensionOrNull(typedArray: TypedArray, index: Int): Int? {
        return if (typedArray.hasValue(index)) {
            typedArray.getDimensionPixelSize(index, 0)
        } else {
            null
        }
    }

    // With a cap of 200: AT_MOST 300 becomes AT_MOST 200, EXACTLY 150 stays EXACTLY 150, and
    // UNSPECIFIED becomes AT_MOST 200, so the cap applies even when the parent sets no limit.
    private fun clampMeasureSpec(maxSize: Int?, measureSpec: Int): Int {
        return maxSize?.let {
            val mode = MeasureSpec.getMode(measureSpec)
            val size = MeasureSpec.getSize(measureSpec)
            when {
                mode == MeasureSpec.AT_MOST -> {
                    MeasureSpec.makeMeasureSpec(kotlin.comparisons.minOf(it, size), MeasureSpec.AT_MOST)
                }
                mode == MeasureSpec.EXACTLY -> {
                    MeasureSpec.makeMeasureSpec(kotlin.comparisons.minOf(it, size), MeasureSpec.EXACTLY)
                }
                else -> MeasureSpec.makeMeasureSpec(it, MeasureSpec.AT_MOST)
            }
        } ?: measureSpec
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            clampMeasureSpec(maxWidth, widthMeasureSpec),
            clampMeasureSpec(maxHeight, heightMeasureSpec)
        )
    }
}
