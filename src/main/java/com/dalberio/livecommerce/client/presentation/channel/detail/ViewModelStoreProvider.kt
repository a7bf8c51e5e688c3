package com.dalberio.livecommerce.client.presentation.channel.detail

import androidx.activity.ComponentActivity

class ViewModelStoreProvider(
    private val activity : ComponentActivity
) : () -> Any {
  /**
   * The store is read on each call, which ties the view model to this activity's current store.
   */
  override fun invoke() : Any {
    return y6.c.b.b.a(activity.viewModelStore, activity)
  }
}
