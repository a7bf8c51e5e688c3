/*
 * Shell activity for a reserved broadcast; it gives BaseFragmentActivity its layout and container
 * ids and creates ReservedBroadcastFragment as the content.
 */
package com.dalberio.livecommerce.client.presentation.broadcast.reserved

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.app.livecommerce.client.databinding.LcActivityBroadcastReservedBinding
import com.app.livecommerce.client.presentation.base.BaseFragmentActivity
import com.app.livecommerce.client.presentation.broadcast.reserved.ReservedBroadcastFragment
import com.renrinex.R

class ReservedBroadcastActivity : BaseFragmentActivity() {
  override val layoutId: Int = R.layout.lc_activity_broadcast_reserved

  override val containerId: Int = R.id.fragment_container

  /**
   * The bundle it receives becomes the fragment's arguments unchanged; a null bundle leaves the
   * fragment with no arguments.
   */
  override fun createFragment(bundle : Bundle?) : Fragment {
    return ReservedBroadcastFragment().apply {
      arguments = bundle
    }
  }

  override fun initBinding(binding : ViewDataBinding) {
    // Only casts; a binding of any other type throws ClassCastException.
    binding as LcActivityBroadcastReservedBinding
  }
}
