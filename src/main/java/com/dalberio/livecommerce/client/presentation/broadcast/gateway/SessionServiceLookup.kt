package com.dalberio.livecommerce.client.presentation.broadcast.gateway

import android.content.ComponentCallbacks
import com.app.livecommerce.client.presentation.base.SessionService
import x2.a.a.a.s0.m.o1.c

class SessionServiceLookup(
  private val owner: ComponentCallbacks,
  qualifier: y6.c.c.k.a?,
  parameters: (() -> Any)?
) : () -> Any {
  /**
   * Resolved with no qualifier and no parameters; the SYNCHRONIZED lazy caches the result.
   */
  override fun invoke(): Any {
    return c.n0(owner)
      .a.c().b(SessionService::class, null, null)
  }
}
