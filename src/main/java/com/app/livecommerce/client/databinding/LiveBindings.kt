/*
 * View bindings for two live-commerce layouts, chosen by layout id in LiveBindingMapper. The
 * channel detail binding finds its views once, gives both lists a text-row adapter at
 * construction, and fills them whenever its view model's state changes. The view model arrives
 * through setViewModel or setVariable and is observed only once a lifecycle owner is set. The
 * reserved-broadcast binding holds no variables.
 */
package com.app.livecommerce.client.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.livecommerce.client.presentation.channel.detail.ChannelDetailViewModel
import com.dalberio.livecommerce.client.presentation.channel.detail.ChannelInfoView
import com.google.android.material.appbar.AppBarLayout
import com.renrinex.R

/** Which binding a live-commerce layout gets (what the data-binding mapper does for these layouts). */
object LiveBindingMapper {
    /**
     * Only the two layouts here map to a binding; any other id throws IllegalArgumentException.
     */
    fun bind(layoutId: Int, root: View): ViewDataBinding = when (layoutId) {
        R.layout.lc_activity_channel_detail -> LcActivityChannelDetailBinding(root)
        R.layout.lc_activity_broadcast_reserved -> LcActivityBroadcastReservedBinding(root)
        else -> throw IllegalArgumentException("no binding for layout $layoutId")
    }
}

/** Binding of layout/lc_activity_channel_detail.xml: the channel, its broadcasts and its products. */
class LcActivityChannelDetailBinding(root: View) : ViewDataBinding(null, root, 0) {
    /**
     * Views are looked up once, when the binding is built, so every id must be in the layout.
     */
    val appbarLayout: AppBarLayout = root.findViewById(R.id.appbarLayout)
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    val channelNameTextView: TextView = root.findViewById(R.id.channelNameTextView)
    val channelInfoView: ChannelInfoView = root.findViewById(R.id.channelInfoView)
    val broadcastCountTextView: TextView = root.findViewById(R.id.broadcastCountTextView)
    val broadcastRecyclerView: RecyclerView = root.findViewById(R.id.broadcastRecyclerView)
    val productCountTextView: TextView = root.findViewById(R.id.productCountTextView)
    val productRecyclerView: RecyclerView = root.findViewById(R.id.productRecyclerView)

    private val broadcasts = TextRows()
    private val products = TextRows()

    var viewModel: ChannelDetailViewModel? = null
        private set

    /**
     * Both lists get their layout manager and adapter up front, so state updates only need submit.
     */
    init {
        broadcastRecyclerView.layoutManager = LinearLayoutManager(root.context)
        broadcastRecyclerView.adapter = broadcasts
        productRecyclerView.layoutManager = LinearLayoutManager(root.context)
        productRecyclerView.adapter = products
    }

    fun setViewModel(viewModel: ChannelDetailViewModel) {
        this.viewModel = viewModel
        // If no lifecycle owner was set first, the view model is stored but never observed.
        val owner = lifecycleOwner ?: return
        viewModel.state().observe(owner) { state ->
            channelNameTextView.text = state.channel.name
            channelInfoView.text = state.channel.description
            broadcastCountTextView.text = state.broadcastCountText
            productCountTextView.text = state.productCountText
            // Each row's action runs openBroadcast; a product row opens the broadcast it belongs
            // to, through its broadcastId.
            broadcasts.submit(state.broadcasts.map { it.title to { viewModel.openBroadcast(it.id) } })
            products.submit(state.products.map { "${it.name}  ${it.price}" to { viewModel.openBroadcast(it.broadcastId) } })
        }
    }

    /**
     * Takes any ChannelDetailViewModel whatever the variable id and returns true; any other value
     * returns false.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        (value as? ChannelDetailViewModel)?.let { setViewModel(it); return true }
        return false
    }

    /** One text row an item; a tap runs the item's action. */
    private class TextRows : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var rows: List<Pair<String, () -> Unit>> = emptyList()

        /**
         * Replaces all rows and redraws them.
         */
        fun submit(rows: List<Pair<String, () -> Unit>>) {
            this.rows = rows
            notifyDataSetChanged()
        }

        override fun getItemCount() = rows.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.lc_item_channel_product_option, parent, false)) {}

        /**
         * The row layout's root must be a TextView; the click reads the row at its bound position
         * when tapped.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = rows[position].first
            holder.itemView.setOnClickListener { rows[position].second() }
        }
    }
}

/** Binding of layout/lc_activity_broadcast_reserved.xml: the fragment container. */
class LcActivityBroadcastReservedBinding(root: View) : ViewDataBinding(null, root, 0) {
    /**
     * No variables exist here, so every setVariable call reports false.
     */
    override fun setVariable(variableId: Int, value: Any?) = false
}
