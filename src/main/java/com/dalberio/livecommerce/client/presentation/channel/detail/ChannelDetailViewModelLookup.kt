package com.dalberio.livecommerce.client.presentation.channel.detail

import androidx.activity.ComponentActivity
import com.app.livecommerce.client.presentation.channel.detail.ChannelDetailViewModelImpl
import x2.a.a.a.s0.m.o1.c

class ChannelDetailViewModelLookup(
  private val activity: ComponentActivity,
  qualifier: y6.c.c.k.a?,
  state: (() -> Any)?,
  private val viewModelStoreProvider: () -> Any,
  private val argsProvider: () -> Any
) : () -> Any {
  /**
   * Returns the view model already held in the store for ChannelDetailViewModelImpl; the args are
   * used only when none exists yet.
   */
  override fun invoke(): Any {
    return c.r0(
      activity,
      null,
      null,
      viewModelStoreProvider,
      ChannelDetailViewModelImpl::class,
      argsProvider
    )
  }
}
