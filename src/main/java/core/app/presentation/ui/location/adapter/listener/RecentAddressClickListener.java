/*
 * Every recent address row binds a listener carrying the delegate and its own item, so the
 * delegate learns which address was tapped.
 */
package core.app.presentation.ui.location.adapter.listener;

import android.view.View;

import com.privalio.presentation.ui.location.adapter.delegate.RecentAddressAdapterDelegate;

import core.app.presentation.ui.location.item.RecentAddressItem;

/** A tap on a recent address row: handed to the delegate's click listener. */
public class RecentAddressClickListener implements View.OnClickListener {

    private final RecentAddressAdapterDelegate delegate;
    private final RecentAddressItem item;

    public RecentAddressClickListener(RecentAddressAdapterDelegate delegate, RecentAddressItem item) {
        this.delegate = delegate;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The listener is looked up on each tap rather than at binding, so replacing it later
        // takes effect, and when it is null the tap is ignored.
        if (delegate.clickListener != null) {
            delegate.clickListener.onRecentAddressClicked(item);
        }
    }
}
