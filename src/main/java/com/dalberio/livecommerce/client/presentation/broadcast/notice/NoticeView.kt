/*
 * A MoreTextView for notices whose "more" label is the lc_tpl_notice_more string, styled through a
 * SpanRule backed by NoticeMoreColorProvider.
 */
package com.dalberio.livecommerce.client.presentation.broadcast.notice

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import com.app.common.android.ui.text.SpanRule
import com.app.livecommerce.client.applySpan
import com.app.livecommerce.client.ui.widget.MoreTextView
import com.renrinex.R

class NoticeView(
    context : Context, attrs : AttributeSet?
    ) : MoreTextView(context, attrs) {
    init {

        // valueOf returns the text itself if it is already a SpannableString and otherwise copies
        // it, so applySpan always gets a Spannable.
        val text = SpannableString.valueOf(
            context.getText(R.string.lc_tpl_notice_more)
        )
        moreText = text.applySpan(SpanRule("style", "more", NoticeMoreColorProvider(context)))
        moreOffset = 0
    }
}
