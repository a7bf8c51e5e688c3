/*
 * RecyclerView adapter that draws each notice item as a CheckBox and the button item as a Button,
 * both built in code. Ticking a box writes into the item and then calls onChanged, so the owner
 * can rebuild the list. Assigning items does not notify the adapter, so whoever sets it must also
 * refresh the view.
 */
package app.main.presentation.feature.user.unregister.terms

import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.privalio.presentation.model.ListItem
import com.renrinex.R

/** The unregister notices (a check box each) and the button under them; a tick calls [onChanged]. */
class TermsAdapter(private val onChanged: () -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<ListItem> = emptyList()

    override fun getItemCount() = items.size

    /**
     * View type 0 is a notice; every other item gets type 1, a button.
     */
    override fun getItemViewType(position: Int) = if (items[position] is UnregisterTermItem) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Fixed view ids let the check boxes and the button be found by id, for example in tests.
        val view = if (viewType == 0) CheckBox(parent.context).also { it.id = R.id.unregisterTermCheckBox }
        else Button(parent.context).also { it.id = R.id.unregisterButton }
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is UnregisterTermItem -> {
                val box = holder.itemView as CheckBox
                // The old listener is removed before isChecked is set. Otherwise, rebinding a
                // recycled box would report the previous item's change and write a wrong tick.
                box.setOnCheckedChangeListener(null)
                box.text = item.text
                box.isChecked = item.checked
                box.setOnCheckedChangeListener { _, checked ->
                    item.checked = checked
                    onChanged()
                }
            }
            is UnregisterButtonItem -> {
                val button = holder.itemView as Button
                button.text = item.text
                button.isEnabled = item.enabled
                // The click runs the item's own lambda. The item's enabled flag, set just above,
                // keeps taps from arriving while the button is disabled.
                button.setOnClickListener { item.onClick() }
            }
        }
    }
}
