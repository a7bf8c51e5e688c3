/*
 * One instance is built for each bound row and keeps the delegate, item and holder it was given.
 * On a click it reads the delegate's listener at that moment, so a listener set or cleared after
 * binding still decides what happens.
 */
package core.app.presentation.ui.location.adapter.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.privalio.presentation.ui.location.adapter.delegate.SearchedAddressAdapterDelegate;

import core.app.presentation.ui.location.item.SearchedAddressItem;

/** A tap on a search result row: handed, with the row's position, to the delegate's click listener. */
public class SearchedAddressClickListener implements View.OnClickListener {

    private final SearchedAddressAdapterDelegate delegate;
    private final SearchedAddressItem item;
    private final RecyclerView.ViewHolder holder;

    public SearchedAddressClickListener(SearchedAddressAdapterDelegate delegate, SearchedAddressItem item, RecyclerView.ViewHolder holder) {
        this.delegate = delegate;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The listener is looked up when the tap happens, not when the row is bound; with none
        // set, the tap does nothing.
        if (delegate.clickListener != null) {
            // The position is read from the holder at click time, so a row that moved since
            // binding reports where it is now; RecyclerView gives NO_POSITION (-1) for a row no
            // longer in its data.
            delegate.clickListener.onSearchedAddressClicked(item, holder.getAdapterPosition());
        }
    }
}
