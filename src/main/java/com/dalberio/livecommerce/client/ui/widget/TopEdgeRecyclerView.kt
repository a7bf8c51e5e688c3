/*
 * A RecyclerView whose bottom fading edge always has zero strength, while the top keeps
 * RecyclerView's own value.
 */
package com.dalberio.livecommerce.client.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class TopEdgeRecyclerView : RecyclerView {
    constructor(
        context: Context,
        attrs: AttributeSet? = null
    ) : super(
        context,
        attrs
    )

    // Only the top edge fades.
    override fun getBottomFadingEdgeStrength(): Float = 0f
}
