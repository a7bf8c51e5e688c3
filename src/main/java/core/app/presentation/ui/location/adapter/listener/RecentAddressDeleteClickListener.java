/*
 * Each recent address row binds this to its delete button, keeping the delegate and that row's
 * item, so the delegate learns which address to remove.
 */
package core.app.presentation.ui.location.adapter.listener;

import android.view.View;

import com.privalio.presentation.ui.location.adapter.delegate.RecentAddressAdapterDelegate;

import core.app.presentation.ui.location.item.RecentAddressItem;

/** The delete button of a recent address row: handed to the delegate's delete listener. */
public class RecentAddressDeleteClickListener implements View.OnClickListener {

    private final RecentAddressAdapterDelegate delegate;
    private final RecentAddressItem item;

    public RecentAddressDeleteClickListener(RecentAddressAdapterDelegate delegate, RecentAddressItem item) {
        this.delegate = delegate;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The delete listener is read when the button is tapped, not when the row is bound; while
        // it is null, delete taps do nothing at all.
        if (delegate.deleteListener != null) {
            delegate.deleteListener.onRecentAddressDeleteClicked(item);
        }
    }
}
