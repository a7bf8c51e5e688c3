/*
 * Cuts long text to a set number of lines ending in a more marker, and shows the whole text on the
 * first tap, after which it stays expanded. setText keeps the full text and posts collapse, so the
 * layout has counted the lines before the cut is made.
 */
package com.app.livecommerce.client.ui.widget

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text cut to [collapsedLines] lines with [moreText] ("… more") at the end; a tap shows it all.
 * [moreOffset] is how many more characters are kept free before the more text.
 */
open class MoreTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    var moreText: CharSequence = ""
    var moreOffset: Int = 0
    var collapsedLines: Int = 2
    var expanded: Boolean = false
        private set

    private lateinit var fullText: CharSequence

    init {
        setOnClickListener {
            if (!expanded) {
                expanded = true
                maxLines = Int.MAX_VALUE
                super.setText(fullText, BufferType.SPANNABLE)
            }
        }
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        fullText = text ?: ""
        super.setText(text, type)
        if (!expanded) post { collapse() }
    }

    private fun collapse() {
        val layout = layout ?: return
        if (expanded || layout.lineCount <= collapsedLines) return
        // Example: the second line ends at character 80, the more text has 6 characters and the
        // offset is 2, so the first 72 characters are kept. The clamp keeps the end inside the
        // text.
        val end = (layout.getLineEnd(collapsedLines - 1) - moreText.length - moreOffset).coerceIn(0, fullText.length)
        val cut = SpannableStringBuilder(fullText.subSequence(0, end)).append(moreText)
        // Calls super so the cut text neither replaces fullText nor posts another collapse.
        super.setText(cut, BufferType.SPANNABLE)
    }
}
