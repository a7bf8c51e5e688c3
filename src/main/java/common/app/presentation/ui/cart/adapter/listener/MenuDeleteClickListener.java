/*
 * Debounced delete tap for one cart row. It keeps the row's item and, whenever the debounce lets a
 * tap through, hands that item to the delegate's current listener.
 */
package common.app.presentation.ui.cart.adapter.listener;

import android.view.View;

import com.privalio.presentation.ui.cart.adapter.delegate.CartMenuAdapterDelegate;
import com.privalio.util.DebouncedClickListener;

import common.app.presentation.ui.cart.adapter.item.CartMenuItem;

/** The delete button of a cart menu row (taps within [waitTime] ms of the last are dropped). */
public class MenuDeleteClickListener extends DebouncedClickListener {
    private final CartMenuAdapterDelegate delegate;
    private final CartMenuItem item;

    public MenuDeleteClickListener(CartMenuAdapterDelegate delegate, long waitTime, CartMenuItem item) {
        // The same wait is passed for both of the base's arguments.
        super(waitTime, waitTime);
        this.delegate = delegate;
        this.item = item;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (delegate.listener != null) {
            delegate.listener.onDeleteClicked(item);
        }
    }
}
