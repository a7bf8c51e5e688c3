/*
 * Loads a broadcast that has not started, together with its product options, on a worker thread,
 * then fills the reserved-broadcast layout. onViewCreated runs both back-end calls on a one-off
 * executor and wraps the pair, or the failure, in a Result. It then posts show onto the view so
 * the views are touched on the UI thread. On failure, show puts the unavailable text in the title.
 */
package com.app.livecommerce.client.presentation.broadcast.reserved

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dalberio.livecommerce.client.data.LiveCommerceApi
import com.dalberio.livecommerce.client.data.entity.remote.BroadcastRemoteEntity
import com.dalberio.livecommerce.client.data.entity.remote.ProductOptionRemoteEntity
import com.renrinex.R
import org.koin.android.ext.android.inject
import java.util.concurrent.Executors

/**
 * A broadcast that has not started: its title, when it starts, its channel and the products it
 * will sell. Reads "broadcast_id" from its arguments.
 */
class ReservedBroadcastFragment : Fragment() {

    private val api: LiveCommerceApi by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.lc_fragment_broadcast_reserved, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing id throws here, before any request is made.
        val broadcastId = requireNotNull(arguments?.getString("broadcast_id"))
        val executor = Executors.newSingleThreadExecutor()
        executor.execute {
            val result = try {
                Result.success(api.findBroadcast(broadcastId) to api.findProductOptions(broadcastId).items)
            } catch (e: RuntimeException) {
                Result.failure(e)
            }
            view.post { show(view, result) }
            // The executor only ever gets this one task, so it is shut down at the end of that
            // task.
            executor.shutdown()
        }
    }

    private fun show(view: View, result: Result<Pair<BroadcastRemoteEntity, List<ProductOptionRemoteEntity>>>) {
        val title = view.findViewById<TextView>(R.id.titleTextView)
        result.onSuccess { (broadcast, products) ->
            title.text = broadcast.title
            view.findViewById<TextView>(R.id.startTimeTextView).text =
                listOfNotNull(broadcast.startDate, broadcast.startDayOfWeek, broadcast.startTime).joinToString(" ")
            view.findViewById<TextView>(R.id.channelNameTextView).text = broadcast.channelName
            view.findViewById<TextView>(R.id.productsTextView).text = products.joinToString("\n") { "${it.name}  ${it.price}" }
        }.onFailure {
            title.text = getString(R.string.lc_broadcast_unavailable)
        }
    }
}
