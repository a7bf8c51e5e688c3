/*
 * RecyclerView adapter that binds each entry of items to a chip's label, selected state and
 * colour, and sends taps to the HeaderClickListener set on it. items is a plain property with no
 * custom setter, so after assigning a new list the caller must notify the adapter for the chips to
 * redraw.
 */
package app.core.presentation.widget.listoption.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.presentation.widget.listoption.HeaderClickListener
import app.core.presentation.widget.listoption.model.DeliveryGroupItem
import app.core.presentation.widget.listoption.model.DeliveryOptionItem
import app.core.presentation.widget.listoption.model.HeaderItem
import app.core.presentation.widget.listoption.model.OptionGroupItem
import app.core.presentation.widget.listoption.model.SelectedItem
import com.privalio.presentation.model.ListItem
import com.renrinex.R

/**
 * The chips of the list-option bar: the reset header, the chosen options, the groups and the
 * delivery options; a tap goes to the [HeaderClickListener].
 */
class HeaderAdapter : RecyclerView.Adapter<HeaderAdapter.ChipHolder>() {

    var items: List<ListItem> = emptyList()
    /**
     * Null until setHeaderClickListener is called; taps before then are dropped.
     */
    private var clickListener: HeaderClickListener? = null

    fun setHeaderClickListener(listener: HeaderClickListener) {
        clickListener = listener
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ChipHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_list_option_chip, parent, false)
    )

    override fun onBindViewHolder(holder: ChipHolder, position: Int) {
        val item = items[position]
        // Picks each chip's label and whether it is on. The header shows the reset label plus the
        // count when above zero (count 2 appends " 2") and is never on. A chosen option is always
        // on and shows ✕. A group is on when any of its options is selected. Unknown row types
        // show a blank, off chip.
        val (text, on) = when (item) {
            is HeaderItem -> holder.text.context.getString(R.string.list_option_reset) +
                    (if (item.selectedCount > 0) " ${item.selectedCount}" else "") to false
            is SelectedItem -> "${item.option.name} ✕" to true
            is OptionGroupItem -> item.group.title + " ▾" to item.group.options.any { it.isSelected }
            is DeliveryGroupItem -> item.delivery.title + " ▾" to item.delivery.options.any { it.isSelected }
            is DeliveryOptionItem -> item.option.name to item.option.isSelected
            else -> "" to false
        }
        holder.text.text = text
        holder.text.isSelected = on
        // The fixed accent colour when on, dark gray when off.
        holder.text.setTextColor(if (on) Color.rgb(0x2a, 0xc1, 0xbc) else Color.DKGRAY)
        // The listener is read at tap time, so one set after binding still receives taps.
        holder.itemView.setOnClickListener { clickListener?.onClick(item) }
    }

    class ChipHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up once per holder and reused on every rebind.
         */
        val text: TextView = view.findViewById(R.id.list_option_chip_text)
    }
}
