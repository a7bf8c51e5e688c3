/*
 * Lazy factory that fetches ShareManager from the owner's Koin container with parameters from
 * argsProvider; in ChannelDetailActivity that parameter is the activity itself.
 */
package com.dalberio.livecommerce.client.presentation.channel.detail

import android.content.ComponentCallbacks
import com.dalberio.livecommerce.client.presentation.manager.ShareManager
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ShareManagerLookup(
  private val owner: ComponentCallbacks,
  qualifier: Qualifier?,
  private val argsProvider: () -> Any
) : () -> Any {
  override fun invoke(): Any {
    // The cast is unchecked, so a provider that doesn't return a ParametersHolder fails only when
    // Koin invokes it.
    @Suppress("UNCHECKED_CAST")
    return owner.getKoin().get<Any>(ShareManager::class, null, argsProvider as () -> ParametersHolder)
  }
}
