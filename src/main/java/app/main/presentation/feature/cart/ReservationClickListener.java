/*
 * Forwards a reservation button tap from the cart's receive-type row to the cart activity's
 * presenter. It passes the row's order type and the delegate's flag for whether a reservation
 * already exists, both unchanged.
 */
package app.main.presentation.feature.cart;

import com.privalio.presentation.ui.cart.CartActivity;

import com.privalio.presentation.ui.cart.adapter.delegate.CartReceiveTypeAdapterDelegate;

import app.core.type.OrderType;

/** A reservation button of the cart: the picker opens. */
public class ReservationClickListener implements CartReceiveTypeAdapterDelegate.ReservationListener {
    private final CartActivity activity;
    public ReservationClickListener(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReservationClicked(OrderType orderType, boolean hasReservation) {
        activity.presenter.onReservationClicked(orderType, hasReservation);
    }
}
