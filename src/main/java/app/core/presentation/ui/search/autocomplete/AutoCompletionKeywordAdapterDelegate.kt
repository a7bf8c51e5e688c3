/*
 * Defines the suggestion item and a factory for its adapter delegate. The delegate claims
 * positions that hold an AutoCompletionKeywordItem and inflates item_search_auto_completion. It
 * writes the keyword into the row's text view, hides the fill button, and reports a tap on the
 * whole row to onKeywordClicked with that keyword.
 */
package app.core.presentation.ui.search.autocomplete

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.privalio.presentation.model.ListItem
import com.renrinex.R

/** A word suggested for the keyword being typed. */
data class AutoCompletionKeywordItem(val keyword: String) : ListItem

/** The suggested word's row: a tap searches it. */
fun autoCompletionKeywordAdapterDelegate(onKeywordClicked: (String) -> Unit): AdapterDelegate<List<ListItem>> =
    object : AdapterDelegate<List<ListItem>>() {
        // This type check decides which of the adapter's delegates handles a position; rows of any
        // other ListItem type go to other delegates.
        override fun isForViewType(items: List<ListItem>, position: Int) = items[position] is AutoCompletionKeywordItem

        // The holder is an anonymous subclass that caches no views, so findViewById runs on every
        // bind.
        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_search_auto_completion, parent, false)) {}

        override fun onBindViewHolder(items: List<ListItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
            // The cast relies on isForViewType having matched this position.
            val item = items[position] as AutoCompletionKeywordItem
            holder.itemView.findViewById<TextView>(R.id.autoCompletionTextView).text = item.keyword
            holder.itemView.findViewById<View>(R.id.autoCompletionFillButton).visibility = View.GONE
            // The listener is replaced on every bind, so a recycled row reports the keyword it
            // shows now, not one from an earlier bind.
            holder.itemView.setOnClickListener { onKeywordClicked(item.keyword) }
        }
    }
