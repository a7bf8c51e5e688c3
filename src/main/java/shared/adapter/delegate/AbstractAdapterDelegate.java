/*
 * Adapts the library's list-and-position delegate calls to per-item abstract methods. The two
 * protected overrides look up items.get(position) and forward it, so a subclass only inspects and
 * binds the single item. The public overloads take a raw Object and List, so subclasses cast the
 * item themselves.
 */
package shared.adapter.delegate;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate;

import java.util.List;

/**
 * A delegate that draws one item type [I] of a list of [T]: it is asked with the item at the
 * position (isForViewType(item, items, position)) and binds that item.
 */
public abstract class AbstractAdapterDelegate<I extends T, T, VH extends RecyclerView.ViewHolder>
        extends AdapterDelegate<List<T>> {

    public abstract boolean isForViewType(Object item, List items, int position);

    @Override
    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List payloads);

    @Override
    protected boolean isForViewType(List<T> items, int position) {
        return isForViewType(items.get(position), items, position);
    }

    @Override
    protected void onBindViewHolder(List<T> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        onBindViewHolder(items.get(position), holder, payloads);
    }
}
