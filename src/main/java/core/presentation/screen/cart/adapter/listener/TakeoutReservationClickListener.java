/*
 * Forwards a tap on the takeout reservation button to the delegate's reservation listener, tagged
 * TAKEOUT, with whether the item already has a reservation.
 */
package core.presentation.screen.cart.adapter.listener;

import android.view.View;

import com.privalio.presentation.ui.cart.adapter.delegate.CartReceiveTypeAdapterDelegate;

import app.core.type.OrderType;
import core.presentation.screen.cart.adapter.item.CartReceiveTypeItem;

/** The reservation button of the takeout option. */
public class TakeoutReservationClickListener implements View.OnClickListener {
    private final CartReceiveTypeAdapterDelegate delegate;
    private final CartReceiveTypeItem item;

    public TakeoutReservationClickListener(CartReceiveTypeAdapterDelegate delegate, CartReceiveTypeItem item) {
        this.delegate = delegate;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Both the listener and hasReservation() are read at tap time. With no listener set, the
        // tap does nothing.
        if (delegate.reservationListener != null) {
            delegate.reservationListener.onReservationClicked(OrderType.TAKEOUT, item.hasReservation());
        }
    }
}
