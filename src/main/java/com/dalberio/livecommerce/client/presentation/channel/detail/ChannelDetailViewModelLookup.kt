/*
 * Lazy factory that gets ChannelDetailViewModelImpl from Koin, scoped to the owner the store
 * provider returns and built with the channel id and funnel parameters.
 */
package com.dalberio.livecommerce.client.presentation.channel.detail

import androidx.activity.ComponentActivity
import com.app.livecommerce.client.presentation.channel.detail.ChannelDetailViewModelImpl
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ChannelDetailViewModelLookup(
  private val activity: ComponentActivity,
  qualifier: Qualifier?,
  state: (() -> Any)?,
  private val viewModelStoreProvider: () -> Any,
  private val argsProvider: () -> Any
) : () -> Any {
  override fun invoke(): Any {
    // Type erasure leaves these casts unchecked, so a provider of the wrong type fails with
    // ClassCastException only when Koin calls it.
    @Suppress("UNCHECKED_CAST")
    return activity.getViewModel<ChannelDetailViewModelImpl>(
      null,
      viewModelStoreProvider as () -> ViewModelOwner,
      argsProvider as () -> ParametersHolder
    )
  }
}
