/*
 * Passes DELIVERY, together with whether the captured item already has a reservation time, to the
 * delegate's reservationListener, and does nothing when none is set. The item is fixed at
 * construction, so a row bound to a new item needs a new listener.
 */
package core.presentation.screen.cart.adapter.listener;

import android.view.View;

import com.privalio.presentation.ui.cart.adapter.delegate.CartReceiveTypeAdapterDelegate;

import app.core.type.OrderType;
import core.presentation.screen.cart.adapter.item.CartReceiveTypeItem;

/** The reservation button of the delivery option. */
public class DeliveryReservationClickListener implements View.OnClickListener {
    private final CartReceiveTypeAdapterDelegate delegate;
    private final CartReceiveTypeItem item;

    public DeliveryReservationClickListener(CartReceiveTypeAdapterDelegate delegate, CartReceiveTypeItem item) {
        this.delegate = delegate;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (delegate.reservationListener != null) {
            delegate.reservationListener.onReservationClicked(OrderType.DELIVERY, item.hasReservation());
        }
    }
}
