/*
 * Function objects for an adapter-delegates list of tab buttons. One accepts every item, one
 * inflates the layout resource it is given, and one wires each button's click. That last one also
 * binds the button's text and selected state whenever the holder is bound.
 */
package com.renrinex.library.design.widget.tabbar.horizontal

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder

/** One button of the horizontal tab bar. */
data class HorizontalTabItem(val text: String, var isSelected: Boolean)

/** The delegate takes every HorizontalTabItem of the list. */
object ButtonBinder : (HorizontalTabItem, List<HorizontalTabItem>, Int) -> Boolean {
    override fun invoke(item: HorizontalTabItem, items: List<HorizontalTabItem>, position: Int) = true
}

/** Binds a button to its item (text, selected) and hands taps with the button's position to [onClick]. */
class ButtonClickAdapter(private val onClick: (Button, Int) -> Unit) : (AdapterDelegateViewHolder<HorizontalTabItem>) -> Unit {
    override fun invoke(holder: AdapterDelegateViewHolder<HorizontalTabItem>) {
        val button = holder.itemView as Button
        // The listener is set once per holder and reads the position at tap time, so it stays
        // right after items move. During layout changes that position can be
        // RecyclerView.NO_POSITION.
        button.setOnClickListener { onClick(button, holder.bindingAdapterPosition) }
        holder.bind {
            button.text = holder.item.text
            button.isSelected = holder.item.isSelected
        }
    }
}

/** Inflates a button's layout. */
object ButtonFactory : (ViewGroup, Int) -> View {
    override fun invoke(parent: ViewGroup, layoutRes: Int): View =
        LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
}
