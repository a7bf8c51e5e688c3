/*
 * Defines the shop suggestion item and a factory for the RecyclerView delegate that draws it;
 * callers pass two lambdas, and each bind ties the row's text and both click targets to that row's
 * item.
 */
package app.core.presentation.ui.home.search.keyword

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.privalio.presentation.model.ListItem
import com.renrinex.R

/** A shop whose name has the keyword being typed; its link opens the shop page. */
data class AutoCompletionShopItem(val shopNo: String, val name: String) : ListItem {
    /**
     * Computed on every read, so it always matches shopNo: the fixed link prefix with shopNo
     * appended.
     */
    val scheme: String get() = SHOP_LINK + shopNo

    companion object {
        const val SHOP_LINK = "privalio://./shopDetail?shopDetail_shopNo="
    }
}

/** The rows of the suggestions for a keyword being typed, shared by the search boxes. */
object AutoCompletionDelegates {
    /** The suggested shop's row: a tap on it [onShopClicked], on its arrow [onFillClicked] (its name into the box). */
    @JvmStatic
    fun create(onShopClicked: (AutoCompletionShopItem) -> Unit, onFillClicked: (AutoCompletionShopItem) -> Unit): AdapterDelegate<List<ListItem>> =
        object : AdapterDelegate<List<ListItem>>() {
            // Claims only AutoCompletionShopItem rows; other ListItem kinds in the same list go to
            // other delegates.
            override fun isForViewType(items: List<ListItem>, position: Int) = items[position] is AutoCompletionShopItem

            // The holder is an anonymous subclass that caches no views, so each bind looks its
            // views up again.
            override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_search_auto_completion, parent, false)) {}

            override fun onBindViewHolder(items: List<ListItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
                val item = items[position] as AutoCompletionShopItem
                holder.itemView.findViewById<TextView>(R.id.autoCompletionTextView).text = item.name
                holder.itemView.findViewById<View>(R.id.autoCompletionFillButton).run {
                    // Forced visible on every bind, whatever state the recycled row was in.
                    visibility = View.VISIBLE
                    setOnClickListener { onFillClicked(item) }
                }
                // Both listeners are replaced on each bind, so a recycled row never calls back
                // with its previous item.
                holder.itemView.setOnClickListener { onShopClicked(item) }
            }
        }
}
