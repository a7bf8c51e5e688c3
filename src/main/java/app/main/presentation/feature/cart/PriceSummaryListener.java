/*
 * Fills the price summary delegate's listener slot for the cart screen. It keeps the cart activity
 * it is built with and adds no handling of its own.
 */
package app.main.presentation.feature.cart;

import com.privalio.presentation.ui.cart.CartActivity;

import com.privalio.presentation.ui.cart.adapter.delegate.CartPriceSummaryAdapterDelegate;

/** The price summary row's listener (the row has no buttons of its own). */
public class PriceSummaryListener implements CartPriceSummaryAdapterDelegate.Listener {
    private final CartActivity activity;
    public PriceSummaryListener(CartActivity activity) {
        this.activity = activity;
    }


}
