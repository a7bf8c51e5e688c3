/*
 * Gives Koin a ViewModelOwner in which the activity is both the ViewModelStore owner and the
 * saved-state registry owner.
 */
package com.dalberio.livecommerce.client.presentation.channel.detail

import androidx.activity.ComponentActivity
import org.koin.androidx.viewmodel.ViewModelOwner

class ViewModelStoreProvider(
    private val activity : ComponentActivity
) : () -> Any {
  override fun invoke() : Any {
    return ViewModelOwner.from(activity, activity)
  }
}
