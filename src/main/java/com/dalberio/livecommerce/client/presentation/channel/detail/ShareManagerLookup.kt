package com.dalberio.livecommerce.client.presentation.channel.detail

import android.content.ComponentCallbacks
import com.dalberio.livecommerce.client.presentation.manager.ShareManager
import x2.a.a.a.s0.m.o1.c

class ShareManagerLookup(
  private val owner: ComponentCallbacks,
  qualifier: y6.c.c.k.a?,
  private val argsProvider: () -> Any
) : () -> Any {
  /**
   * Unlike the service lookups, parameters are passed here, so the share manager is built with the
   * activity.
   */
  override fun invoke(): Any {
    return c.n0(owner)
      .a.c().b(ShareManager::class, null, argsProvider)
  }
}
