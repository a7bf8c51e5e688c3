/*
 * Passes a cart row's new count from the count buttons to the delegate's listener, paired with the
 * item the row was bound to.
 */
package common.app.presentation.ui.cart.adapter.listener;

import com.privalio.presentation.ui.cart.adapter.delegate.CartMenuAdapterDelegate;
import com.privalio.presentation.widget.QuantityButton;

import common.app.presentation.ui.cart.adapter.item.CartMenuItem;

/** The count buttons of a cart menu row: the new count goes to the delegate's listener. */
public class QuantityChangeListener implements QuantityButton.QuantityChangeListener {
    private final CartMenuAdapterDelegate delegate;
    private final CartMenuItem item;

    public QuantityChangeListener(CartMenuAdapterDelegate delegate, CartMenuItem item) {
        this.delegate = delegate;
        this.item = item;
    }

    @Override
    public void onQuantityChanged(int quantity) {
        // The listener is read at each change, so a change is dropped when none is set. The item
        // is the one captured when this listener was created and is not refreshed.
        if (delegate.listener != null) {
            delegate.listener.onQuantityChanged(item, quantity);
        }
    }
}
