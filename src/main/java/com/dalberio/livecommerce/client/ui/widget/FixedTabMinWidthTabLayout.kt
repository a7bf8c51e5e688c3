package com.dalberio.livecommerce.client.ui.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout
import com.renrinex.R
import com.dalberio.livecommerce.client.dp

class FixedTabMinWidthTabLayout : TabLayout {
    companion object {
        /**
         * 56 dp converted to pixels, used when the layout gives no width.
         */
        val defaultMinWidth = 56.dp
    }

    constructor(
        context: Context,
        attrs: AttributeSet? = null
    ) : super(
        context,
        attrs,
        0
    ) {
        // Reads the width from the styleable and stores it by reflection into
        // TabLayout's field "requestedTabMinWidth".
        context.obtainStyledAttributes(
            attrs,
            R.styleable.FixedTabMinWidthTabLayout
        )?.run {
            getDimensionPixelSize(
                R.styleable.FixedTabMinWidthTabLayout_fixedTabMinWidth,
                defaultMinWidth
            ).also {
                // Relies on the field being named "requestedTabMinWidth" in the library class; if it is absent,
                // getDeclaredField throws NoSuchFieldException while the view is built.
                TabLayout::class.java.getDeclaredField(
                    "requestedTabMinWidth"
                ).apply {
                    isAccessible = true
                }.set(
                    this@FixedTabMinWidthTabLayout,
                    it
                )

                recycle()
            }
        }
    }
}
