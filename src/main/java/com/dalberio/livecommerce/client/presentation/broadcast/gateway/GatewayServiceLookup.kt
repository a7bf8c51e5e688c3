package com.dalberio.livecommerce.client.presentation.broadcast.gateway

import android.content.ComponentCallbacks
import com.app.livecommerce.client.presentation.service.GatewayService
import x2.a.a.a.s0.m.o1.c

class GatewayServiceLookup(
  private val owner: ComponentCallbacks,
  qualifier: y6.c.c.k.a?,
  parameters: (() -> Any)?
) : () -> Any {
  /**
   * Each call repeats the lookup, but the SYNCHRONIZED lazy in the activity calls it at most once.
   */
  override fun invoke(): Any {
    return c.n0(owner)
      .a.c().b(GatewayService::class, null, null)
  }
}
