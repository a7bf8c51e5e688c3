/*
 * Passes a tap on the shop title to the title delegate's shop click listener, which is read at tap
 * time.
 */
package core.presentation.screen.cart.adapter.listener;

import android.view.View;

import com.privalio.presentation.ui.cart.adapter.delegate.CartTitleAdapterDelegate;

/** The shop's name above the cart's menus: opens the shop. */
public class ShopTitleClickListener implements View.OnClickListener {
    private final CartTitleAdapterDelegate delegate;

    public ShopTitleClickListener(CartTitleAdapterDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        // With no listener set on the delegate, the tap is dropped.
        if (delegate.shopClickListener != null) {
            delegate.shopClickListener.onShopClicked();
        }
    }
}
