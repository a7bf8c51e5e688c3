/*
 * Gives Koin a ViewModelOwner that uses the activity as both the store owner and the saved-state
 * registry owner.
 */
package com.dalberio.livecommerce.client.presentation.broadcast.gateway

import androidx.activity.ComponentActivity
import org.koin.androidx.viewmodel.ViewModelOwner

class ViewModelStoreProvider(
  private val activity: ComponentActivity
) : () -> Any {
  override fun invoke(): Any {
    return ViewModelOwner.from(activity, activity)
  }
}
