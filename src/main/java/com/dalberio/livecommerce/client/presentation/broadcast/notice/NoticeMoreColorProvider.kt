/*
 * Span factory for NoticeView; each call returns a new ForegroundColorSpan in lc_gray_4, so no
 * span instance is shared between texts.
 */
package com.dalberio.livecommerce.client.presentation.broadcast.notice

import android.content.Context
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.renrinex.R

class NoticeMoreColorProvider(
  private val context: Context
) : () -> Any {
  override fun invoke(): Any {
    return ForegroundColorSpan(ContextCompat.getColor(context, R.color.lc_gray_4))
  }
}
