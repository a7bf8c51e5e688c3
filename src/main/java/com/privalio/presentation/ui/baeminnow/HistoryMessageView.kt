/*
 * Inflates a history message layout into a FrameLayout and fills it through bind. The title and
 * time are set as plain text, and the content is set as HTML with a line cap. A thumbnail appears
 * only for non-marketing messages that have an image URL.
 */
package com.privalio.presentation.ui.baeminnow

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.privalio.util.setHtml
import com.dalberio.library.design.widget.PrivalioImageView
import com.renrinex.R
import kotlinx.android.synthetic.main.widget_baeminnow_historymessage.view.*

internal class HistoryMessageView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    init {
        LayoutInflater.from(context).inflate(R.layout.widget_baeminnow_historymessage, this, true)
    }

    fun bind(
        title: String,
        content: String,
        createdTime: String,
        textTrim: Boolean,
        messageImageUrl: String,
        isMarketing: Boolean
    ) {
        titleTextView.text = title
        createdTimeTextView.text = createdTime

        contentTextView.setHtml(content)
        // A trimmed message shows at most 2 lines of content; an untrimmed one shows up to 10.
        contentTextView.maxLines = if (textTrim) {
            2
        } else {
            10
        }

        // Both conditions must hold; an empty URL or a marketing message sets the thumbnail to
        // GONE, so it takes no space in the layout.
        if (messageImageUrl.isNotEmpty() && !isMarketing) {
            PrivalioImageView.loadUrlDefault(thumbnailImageView, messageImageUrl)
            thumbnailImageView.visibility = View.VISIBLE
        } else {
            thumbnailImageView.visibility = View.GONE
        }
    }
}
