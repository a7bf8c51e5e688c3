/*
 * Hosts the broadcast gateway screen: it gets its view model from Koin with the intent's broadcast
 * id, then sends the view model's move, finish and error events to handlers bound to this
 * activity. Nothing is resolved until onCreate reads viewModelLazy.
 */
package com.dalberio.livecommerce.client.presentation.broadcast.gateway

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.app.livecommerce.client.asObservable
import com.app.livecommerce.client.presentation.broadcast.gateway.BroadcastGatewayViewModel
import com.app.livecommerce.client.presentation.broadcast.gateway.ErrorEventObserver
import com.app.livecommerce.client.presentation.broadcast.gateway.FinishEventHandler
import com.app.livecommerce.client.presentation.broadcast.gateway.GatewayFunctionObserver
import com.app.livecommerce.client.presentation.broadcast.gateway.MoveEventHandler
import org.koin.core.parameter.parametersOf

class BroadcastGateWayActivity : AppCompatActivity() {

  /**
   * Runs only when the view model lookup runs, which is inside onCreate; a missing "broadcast_id"
   * extra makes requireNotNull throw IllegalArgumentException there.
   */
  private val broadcastIdArgs: () -> Any = {
    parametersOf(
      requireNotNull(intent.getStringExtra("broadcast_id"))
    )
  }
  /**
   * NONE takes no lock, so the first read must not race another thread; here that first read
   * happens in onCreate.
   */
  val viewModelLazy: Lazy<Any> = lazy(
    LazyThreadSafetyMode.NONE,
    GatewayViewModelLookup(
      this,
      null,
      null,
      viewModelStoreProvider = ViewModelStoreProvider(this),
      argsProvider = broadcastIdArgs
    )
  )
  /**
   * SYNCHRONIZED resolves each service at most once, even if several threads read it first.
   */
  val serviceLazy: Lazy<Any> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, GatewayServiceLookup(this, null, null))
  val sessionLazy: Lazy<Any> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, SessionServiceLookup(this, null, null))

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    with(viewModelLazy.value as BroadcastGatewayViewModel) {
      moveEvent().asObservable().observe(
        this@BroadcastGateWayActivity,
        GatewayFunctionObserver(MoveEventHandler(this@BroadcastGateWayActivity))
      )
      finishEvent().asObservable().observe(
        this@BroadcastGateWayActivity,
        GatewayFunctionObserver(FinishEventHandler(this@BroadcastGateWayActivity))
      )
      errorEvent().asObservable().observe(
        this@BroadcastGateWayActivity,
        ErrorEventObserver(this@BroadcastGateWayActivity)
      )
    }
  }

  /**
   * An empty override, so pressing back does nothing on this screen.
   */
  override fun onBackPressed() = Unit

  companion object {
    const val ZERO = 0
  }
}
