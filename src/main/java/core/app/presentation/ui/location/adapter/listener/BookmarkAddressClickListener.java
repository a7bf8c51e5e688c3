/*
 * Each row gets its own listener holding the delegate and that row's item, so a tap reports
 * exactly which saved address was chosen.
 */
package core.app.presentation.ui.location.adapter.listener;

import android.view.View;

import com.privalio.presentation.ui.location.adapter.delegate.BookmarkAddressAdapterDelegate;

import core.app.presentation.ui.location.item.BookmarkAddressItem;

/** A tap on a saved address row: handed to the delegate's click listener. */
public class BookmarkAddressClickListener implements View.OnClickListener {

    private final BookmarkAddressAdapterDelegate delegate;
    private final BookmarkAddressItem item;

    public BookmarkAddressClickListener(BookmarkAddressAdapterDelegate delegate, BookmarkAddressItem item) {
        this.delegate = delegate;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The delegate's listener is read at tap time, so one set after binding still receives the
        // tap, and a null one makes the tap do nothing.
        if (delegate.clickListener != null) {
            delegate.clickListener.onBookmarkAddressClicked(item);
        }
    }
}
