/*
 * Base for the menu list's row delegates. The empty payload bind means subclasses only have to
 * create views and claim items, with the row drawn elsewhere.
 */
package app.main.presentation.ui.shop.detail.contents.menu.delegate;

import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;
import com.privalio.presentation.model.ListItem;

import java.util.List;

/** A row delegate of the shop's menu list; the base binding has nothing to set. */
public abstract class MenuListAdapterDelegate extends AdapterDelegate<List<ListItem>> {

    @Override
    protected void onBindViewHolder(List<ListItem> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
    }
}
