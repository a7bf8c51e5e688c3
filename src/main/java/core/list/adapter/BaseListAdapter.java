/*
 * Base for adapters over a single list of rows; subclasses supply the holders and bind them, and
 * the row count always follows items.size().
 */
package core.list.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A RecyclerView adapter over one list of rows; [items] is the list it shows. */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<T> items = new ArrayList<>();

    /** Shows [items] (kept, not copied); the caller tells the adapter of the change. */
    public void setItems(List<T> items) {
        // A null list would make getItemCount throw, so pass an empty list instead.
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
