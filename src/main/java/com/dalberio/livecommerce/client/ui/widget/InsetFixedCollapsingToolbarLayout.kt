/*
 * A CollapsingToolbarLayout that measures a second time when it fits system windows and gets an
 * unspecified height, taking the top system inset off the first measured height. The inset is
 * reread from the superclass field lastInsets on every measure. It is 0 when no insets are stored,
 * and getDeclaredField throws NoSuchFieldException if that field is absent.
 */
package com.dalberio.livecommerce.client.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.appbar.CollapsingToolbarLayout

class InsetFixedCollapsingToolbarLayout : CollapsingToolbarLayout {
    constructor(
        context: Context,
        attrs: AttributeSet? = null
    ) : super(
        context,
        attrs,
        0
    )

    // Reads the superclass's last applied window insets via reflection.
    private val topSystemInset: Int
        get() =
            (CollapsingToolbarLayout::class.java.getDeclaredField(
                "lastInsets"
            ).apply {
                isAccessible = true
            }.get(
                this
            ) as? WindowInsetsCompat)?.systemWindowInsetTop ?: 0

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        super.onMeasure(
            widthMeasureSpec,
            heightMeasureSpec
        )

        if (fitsSystemWindows) {
            val mode = MeasureSpec.getMode(heightMeasureSpec)
            val insetTop = topSystemInset
            if (mode == MeasureSpec.UNSPECIFIED &&
                insetTop > 0 &&
                (0 until childCount).map { getChildAt(it) }
                    .any { it.fitsSystemWindows }
            ) {
                // Second pass pins the height. For example, a first result of 300 px with a 24 px
                // inset is measured again as exactly 276 px. This runs only when at least one
                // child also fits system windows.
                super.onMeasure(
                    widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(
                        measuredHeight - insetTop,
                        MeasureSpec.EXACTLY
                    )
                )
            }
        }
    }
}
