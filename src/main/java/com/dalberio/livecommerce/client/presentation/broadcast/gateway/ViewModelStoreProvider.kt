package com.dalberio.livecommerce.client.presentation.broadcast.gateway

import androidx.activity.ComponentActivity

class ViewModelStoreProvider(
  private val activity: ComponentActivity
) : () -> Any {
  /**
   * Pairs the activity's store with the activity itself, so the view model survives configuration
   * changes.
   */
  override fun invoke(): Any {
    return y6.c.b.b.a(activity.viewModelStore, activity)
  }
}
