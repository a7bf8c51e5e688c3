/*
 * Forwards a tap on the add-more row to the delegate's listener. The listener is read at tap time,
 * so one set after binding still gets the tap.
 */
package common.app.presentation.ui.cart.adapter.listener;

import android.view.View;

import com.privalio.presentation.ui.cart.adapter.delegate.CartGetMoreMenuAdapterDelegate;

/** The "add more menus" row: handed to the delegate's listener. */
public class GetMoreMenuClickListener implements View.OnClickListener {
    private final CartGetMoreMenuAdapterDelegate delegate;

    public GetMoreMenuClickListener(CartGetMoreMenuAdapterDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the tap is dropped.
        if (delegate.listener != null) {
            delegate.listener.onGetMoreMenuClicked();
        }
    }
}
