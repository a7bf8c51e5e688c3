/*
 * Measures children with an unspecified height spec, so they take the height they need regardless
 * of the parent's limit, while the width spec passes through unchanged.
 */
package com.privalio.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * 높이값을 UnSpecified로 하여 Measure를 실행하는 Layout 입니다.
 */
class UnspecifiedHeightFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            widthMeasureSpec,
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
    }
}
