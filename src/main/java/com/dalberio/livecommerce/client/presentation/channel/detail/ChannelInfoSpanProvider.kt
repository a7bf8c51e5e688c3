/*
 * Span factory for ChannelInfoView; each call returns a new bold StyleSpan, and that is the span
 * applied to the view's "more" label.
 */
package com.dalberio.livecommerce.client.presentation.channel.detail

import android.content.Context
import android.graphics.Typeface
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import com.renrinex.R

class ChannelInfoSpanProvider(
  private val context: Context
) : () -> Any {
  override fun invoke(): Any {
    ForegroundColorSpan(ContextCompat.getColor(context, R.color.lc_rgb_222222))
    return StyleSpan(Typeface.BOLD)
  }
}
