/*
 * Lazy factory that fetches GatewayService from the owner's Koin container by class alone, with no
 * qualifier or parameters; serviceLazy calls it once.
 */
package com.dalberio.livecommerce.client.presentation.broadcast.gateway

import android.content.ComponentCallbacks
import com.app.livecommerce.client.presentation.service.GatewayService
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.Qualifier

class GatewayServiceLookup(
  private val owner: ComponentCallbacks,
  qualifier: Qualifier?,
  parameters: (() -> Any)?
) : () -> Any {
  override fun invoke(): Any {
    return owner.getKoin().get<Any>(GatewayService::class, null, null)
  }
}
