/*
 * Holds the event rows as a mutable list that the presenter fills through the Model methods. Row
 * inserts are announced separately through the Adapter methods, and binding the last row asks the
 * LoadMoreListener for the next page.
 */
package com.privalio.presentation.ui.event.list.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;
import com.privalio.presentation.model.ListItem;
import com.privalio.presentation.ui.event.list.adapter.delegate.EventAdapterDelegate;
import com.privalio.presentation.ui.event.list.adapter.listener.EventItemClickListener;
import com.privalio.presentation.ui.event.model.EventItem;

import java.util.ArrayList;
import java.util.List;

/** The event rows (EventAdapterDelegate); showing the last row asks for the next page. */
public class EventListAdapter extends ListDelegationAdapter<List<ListItem>>
        implements EventListAdapterContract.Adapter, EventListAdapterContract.Model {

    private final EventListAdapterContract.LoadMoreListener loadMoreListener;

    public EventListAdapter(EventItemClickListener clickListener, EventListAdapterContract.LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
        delegatesManager.addDelegate(new EventAdapterDelegate(clickListener));
        // Starts with an empty, growable list, since addItems and clearItems change it in place.
        setItems(new ArrayList<>());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // Fires on every bind of the last row, including rebinds; a null listener turns this off.
        if (position == getItemCount() - 1 && loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    @Override
    public int addItems(List<EventItem> items) {
        // Adding 5 rows to 20 answers 20; no notify is sent here, because the caller announces the
        // range.
        int start = getItems().size();
        getItems().addAll(items);
        return start;
    }

    @Override
    public void clearItems() {
        getItems().clear();
    }

    @Override
    public void onItemRangeInserted(int startPosition, int itemCount) {
        notifyItemRangeInserted(startPosition, itemCount);
    }

    @Override
    public void onItemChanged(int position) {
        notifyItemChanged(position);
    }

    @Override
    public void clear() {
        clearItems();
        notifyDataSetChanged();
    }
}
