package com.dalberio.livecommerce.client.presentation.broadcast.gateway

import androidx.activity.ComponentActivity
import com.app.livecommerce.client.presentation.broadcast.gateway.BroadcastGatewayViewModelImpl
import x2.a.a.a.s0.m.o1.c

class GatewayViewModelLookup(
  private val activity: ComponentActivity,
  qualifier: y6.c.c.k.a?,
  state: (() -> Any)?,
  private val viewModelStoreProvider: () -> Any,
  private val argsProvider: () -> Any
) : () -> Any {
  /**
   * The args provider runs only if the store has no BroadcastGatewayViewModelImpl yet; after a
   * configuration change the existing instance is returned.
   */
  override fun invoke(): Any {
    return c.r0(
      activity,
      null,
      null,
      viewModelStoreProvider,
      BroadcastGatewayViewModelImpl::class,
      argsProvider
    )
  }
}
