/*
 * Carries the receive option picked in the cart's receive-type row, as an OrderType, unchanged to
 * the cart activity's presenter. The presenter is read from the activity at each selection, and
 * the listener keeps no state besides that activity.
 */
package app.main.presentation.feature.cart;

import com.privalio.presentation.ui.cart.CartActivity;

import com.privalio.presentation.ui.cart.adapter.delegate.CartReceiveTypeAdapterDelegate;

import app.core.type.OrderType;

/** A way of receiving chosen in the cart: handed to the presenter. */
public class OptionSelectListener implements CartReceiveTypeAdapterDelegate.OptionSelectListener {
    private final CartActivity activity;
    public OptionSelectListener(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionSelected(OrderType orderType) {
        activity.presenter.onOptionSelected(orderType);
    }
}
