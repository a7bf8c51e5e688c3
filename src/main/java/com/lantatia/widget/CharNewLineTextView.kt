/*
 * Before text reaches the view, each ordinary space becomes a no-break space (U+00A0), so lines no
 * longer wrap at spaces; toString also drops any spans.
 */
package com.lantatia.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

class CharNewLineTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs, 0) {
    override fun setText(text: CharSequence?, type: TextView.BufferType) {
        super.setText(text?.toString()?.replace(" ", "\u00A0"), type)
    }
}
