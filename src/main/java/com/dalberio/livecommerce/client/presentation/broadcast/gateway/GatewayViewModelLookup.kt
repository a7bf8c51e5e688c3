/*
 * Lazy factory that gets BroadcastGatewayViewModelImpl from Koin, scoped to the owner the store
 * provider returns and built with the parameters the args provider returns.
 */
package com.dalberio.livecommerce.client.presentation.broadcast.gateway

import androidx.activity.ComponentActivity
import com.app.livecommerce.client.presentation.broadcast.gateway.BroadcastGatewayViewModelImpl
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class GatewayViewModelLookup(
  private val activity: ComponentActivity,
  qualifier: Qualifier?,
  state: (() -> Any)?,
  private val viewModelStoreProvider: () -> Any,
  private val argsProvider: () -> Any
) : () -> Any {
  override fun invoke(): Any {
    // Type erasure leaves these casts unchecked, so a provider that returns the wrong type fails
    // with ClassCastException only when Koin invokes it.
    @Suppress("UNCHECKED_CAST")
    return activity.getViewModel<BroadcastGatewayViewModelImpl>(
      null,
      viewModelStoreProvider as () -> ViewModelOwner,
      argsProvider as () -> ParametersHolder
    )
  }
}
