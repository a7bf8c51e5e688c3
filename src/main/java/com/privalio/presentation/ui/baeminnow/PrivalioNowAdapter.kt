/*
 * Binds a mixed list of live order models and history group models to rows, each row a vertical
 * LinearLayout that is emptied and refilled with card views on every bind. The expanded state
 * lives in the models' isExpanded flags. toggle flips the flag and then asks for the row to be
 * rebound, so a collapsed row shows only its first message. Any item that is not a live order
 * model gets the history view type and is cast to a history group on bind.
 */
package com.privalio.presentation.ui.baeminnow

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.display.adapter.holder.DisplayViewHolder
import com.privalio.presentation.ui.baeminnow.model.PrivalioNowHistoryGroupMessageDisplayModel
import com.privalio.presentation.ui.baeminnow.model.PrivalioNowLiveOrderAlarmMessageDisplayModel
import com.privalio.presentation.ui.baeminnow.model.PrivalioNowMessage

/**
 * The rows of the live order status list: a card stack for each order under way and a group of
 * earlier messages for each day. Tapping a row opens or closes the rest of its messages.
 */
internal class PrivalioNowAdapter : RecyclerView.Adapter<DisplayViewHolder>() {

    /**
     * Replacing the list rebinds every row, and rows built by PrivalioNowRepository.parse start
     * collapsed because isExpanded defaults to false.
     */
    var items: List<Any> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int =
        if (items[position] is PrivalioNowLiveOrderAlarmMessageDisplayModel) TYPE_LIVE_ORDER else TYPE_HISTORY

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DisplayViewHolder {
        val container = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
            )
        }
        return if (viewType == TYPE_LIVE_ORDER) LiveOrderViewHolder(container) else HistoryViewHolder(container)
    }

    override fun onBindViewHolder(holder: DisplayViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /** Opens or closes the row at [position]. */
    fun toggle(position: Int) {
        // An index outside the list gives null and is ignored. This includes the NO_POSITION of -1
        // that a click can report while its row is being removed.
        when (val model = items.getOrNull(position)) {
            is PrivalioNowLiveOrderAlarmMessageDisplayModel -> model.isExpanded = !model.isExpanded
            is PrivalioNowHistoryGroupMessageDisplayModel -> model.isExpanded = !model.isExpanded
            else -> return
        }
        // Only the tapped row is rebound; changing the flag alone would not redraw it.
        notifyItemChanged(position)
    }

    private inner class LiveOrderViewHolder(private val container: LinearLayout) : DisplayViewHolder(container) {
        init {
            container.setOnClickListener { toggle(bindingAdapterPosition) }
        }

        override fun onBind(model: Any) {
            val order = model as PrivalioNowLiveOrderAlarmMessageDisplayModel
            // Holders are reused across positions, so old cards are removed before new ones are
            // added; e.g. an order with 3 messages shows 1 card collapsed and 3 expanded.
            container.removeAllViews()
            val shown = if (order.isExpanded) order.messages else order.messages.take(1)
            shown.forEach { message ->
                container.addView(LiveCardView(container.context, null).also { show(it, message) })
            }
        }

        private fun show(card: LiveCardView, m: PrivalioNowMessage) {
            // Each message type picks its card layout and passes only the fields that layout
            // takes; the when covers every Type, so a new Type needs a branch here.
            when (m.type) {
                PrivalioNowMessage.Type.ROTATING ->
                    card.showRotatingCard(m.thumbnailUrl, m.title, m.content, m.createdTime, m.textTrim, m.exposureBullet, m.messageImageUrl)
                PrivalioNowMessage.Type.THUMBNAIL ->
                    card.showThumbnailCard(m.thumbnailUrl, m.title, m.content, m.createdTime, m.textTrim)
                PrivalioNowMessage.Type.MARKETING ->
                    card.showMarketingCard(m.title, m.content, m.createdTime, m.backgroundColor, m.marketingImageUrl, m.textTrim, m.exposureBullet)
                PrivalioNowMessage.Type.REVIEW ->
                    card.showReviewCard(m.title, m.content, m.createdTime, m.textTrim, m.exposureBullet, m.messageImageUrl)
                PrivalioNowMessage.Type.NORMAL ->
                    card.showNormalCard(m.title, m.content, m.createdTime, m.textTrim, m.exposureBullet, m.messageImageUrl)
            }
        }
    }

    private inner class HistoryViewHolder(private val container: LinearLayout) : DisplayViewHolder(container) {
        init {
            container.setOnClickListener { toggle(bindingAdapterPosition) }
        }

        override fun onBind(model: Any) {
            val group = model as PrivalioNowHistoryGroupMessageDisplayModel
            container.removeAllViews()
            // The group title always heads the row, followed by the first message or all of them.
            container.addView(TextView(container.context).apply { text = group.title })
            val shown = if (group.isExpanded) group.messages else group.messages.take(1)
            shown.forEach { m ->
                container.addView(HistoryMessageView(container.context, null).also {
                    // The last argument is true only for MARKETING messages.
                    it.bind(m.title, m.content, m.createdTime, m.textTrim, m.messageImageUrl,
                        m.type == PrivalioNowMessage.Type.MARKETING)
                })
            }
        }
    }

    companion object {
        const val TYPE_LIVE_ORDER = 1
        const val TYPE_HISTORY = 2
    }
}
