package com.dalberio.livecommerce.client.presentation.channel.detail

import org.koin.core.parameter.parametersOf

/**
 * Kind 0 supplies the activity itself, kind 1 the channel id and funnel from the intent.
 */
class ChannelDetailArgsProvider(
  private val kind: Int,
  private val activity: Any
) : () -> Any {
  /**
   * Any kind other than 0 or 1 throws NullPointerException.
   */
  override fun invoke(): Any {
    return when (kind) {
      0 -> parametersOf(activity as ChannelDetailActivity)
      1 -> {
        (activity as ChannelDetailActivity).let {
          // Either extra may be null; both are passed on unchecked.
          parametersOf(
            it.intent.getStringExtra("args_channel_id"),
            it.intent.getStringExtra("args_funnel")
          )
        }
      }
      else -> throw NullPointerException()
    }
  }
}
