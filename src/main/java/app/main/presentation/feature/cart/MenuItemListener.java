/*
 * Hands a cart row's quantity change or delete tap to the activity's presenter, which edits the
 * database at the row's position and redraws. activity.presenter is read on every call, so
 * CartInjector must have set it before any row is tapped.
 */
package app.main.presentation.feature.cart;

import com.privalio.presentation.ui.cart.CartActivity;

import com.privalio.presentation.ui.cart.adapter.delegate.CartMenuAdapterDelegate;

import common.app.presentation.ui.cart.adapter.item.CartMenuItem;

/** The cart menu rows' count and delete buttons, handed to the presenter. */
public class MenuItemListener implements CartMenuAdapterDelegate.Listener {
    private final CartActivity activity;
    public MenuItemListener(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onQuantityChanged(CartMenuItem item, int quantity) {
        activity.presenter.onQuantityChanged(item, quantity);
    }

    @Override
    public void onDeleteClicked(CartMenuItem item) {
        activity.presenter.onDeleteClicked(item);
    }
}
