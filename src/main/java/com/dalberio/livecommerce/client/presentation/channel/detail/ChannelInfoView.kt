/*
 * A MoreTextView for the channel description; its "more" label reuses the lc_tpl_notice_more
 * string but is styled bold through ChannelInfoSpanProvider.
 */
package com.dalberio.livecommerce.client.presentation.channel.detail

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import com.app.common.android.ui.text.SpanRule
import com.app.livecommerce.client.applySpan
import com.app.livecommerce.client.ui.widget.MoreTextView
import com.renrinex.R

class ChannelInfoView(
        context : Context, attrs : AttributeSet?
) : MoreTextView(context, attrs) {
  init {

    // valueOf returns the text itself if it is already a SpannableString and otherwise copies it,
    // so applySpan always gets a Spannable.
    val text = SpannableString.valueOf(
            context.getText(R.string.lc_tpl_notice_more)
    )
    moreText = text.applySpan(SpanRule("style", "more", ChannelInfoSpanProvider(context)))
    moreOffset = 0
  }
}
