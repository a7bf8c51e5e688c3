/*
 * Connects the cart list's "add more menus" row to the cart screen. A tap is handed to the
 * activity's presenter as a shop click, and the presenter is read at that moment, so a presenter
 * the activity replaces later is the one called.
 */
package app.main.presentation.feature.cart;

import com.privalio.presentation.ui.cart.CartActivity;

import com.privalio.presentation.ui.cart.adapter.delegate.CartGetMoreMenuAdapterDelegate;

/** The "add more menus" row: back to the shop's menus. */
public class MenuOptionListener implements CartGetMoreMenuAdapterDelegate.Listener {
    private final CartActivity activity;
    public MenuOptionListener(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetMoreMenuClicked() {
        activity.presenter.onShopClicked();
    }
}
