/*
 * Inflates the progress layout into itself and registers its own empty click handler, which makes
 * the view clickable so taps on it are consumed instead of reaching the views underneath.
 */
package com.dalberio.library.design.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.renrinex.R

class LoadingProgressView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), View.OnClickListener {
    init {
        LayoutInflater.from(getContext()).inflate(
            R.layout.view_loading_progress,
            this
        )
        setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // 클릭 무시
    }
}
