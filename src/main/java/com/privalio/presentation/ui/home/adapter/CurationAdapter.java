/*
 * Keeps the curation's shops in one list rendered by the large card delegate, and sends the
 * matching RecyclerView notice with each change.
 */
package com.privalio.presentation.ui.home.adapter;

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter;
import com.privalio.presentation.model.ListItem;
import com.privalio.presentation.ui.home.adapter.contract.CurationAdapterContract;
import com.privalio.presentation.ui.home.model.CurationItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The curation's list: its shops as large cards.
 */
public class CurationAdapter extends ListDelegationAdapter<List<ListItem>> implements CurationAdapterContract {

    public CurationAdapter(ShopCardLargeAdapterDelegate.ShopCardLargeListener listener) {
        delegatesManager.addDelegate(new ShopCardLargeAdapterDelegate(listener));
        setItems(new ArrayList<ListItem>());
    }

    @Override
    public void clearItems() {
        // Redraws everything, since every position is gone.
        getItems().clear();
        notifyDataSetChanged();
    }

    @Override
    public void addItems(List<CurationItem> items) {
        // Appending 6 items to 4 inserts positions 4 to 9 and notifies exactly that range.
        int start = getItems().size();
        getItems().addAll(items);
        notifyItemRangeInserted(start, items.size());
    }
}
