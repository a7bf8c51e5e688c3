/*
 * Tab button that bolds its label while selected and shortens long labels.
 */
package com.dalberio.library.design.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton

class TabBarButton(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs, 0) {

    // a getter, so the limit already holds while the super constructor sets the initial text
    private val maxLength: Int
        get() = 14

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // Reads isSelected after super has stored the new state.
        setTypeface(if (isSelected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // Text over 14 characters keeps its first 14 and gains an ellipsis, so a 20-character
        // label becomes 15 characters; null passes through unchanged.
        val finalText = if (text == null) null else {
            if (text.length > maxLength) {
                text.replaceRange(maxLength until text.length, "\u2026")
            } else {
                text
            }
        }
        super.setText(finalText, type)
    }
}
