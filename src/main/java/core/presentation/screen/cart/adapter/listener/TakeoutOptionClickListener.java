/*
 * Checks the takeout radio button and clears the delivery and eat-in ones, then tells the
 * delegate's option listener that TAKEOUT was chosen.
 */
package core.presentation.screen.cart.adapter.listener;

import android.view.View;

import com.privalio.presentation.ui.cart.adapter.delegate.CartReceiveTypeAdapterDelegate;

import app.core.type.OrderType;

/** The takeout option of the cart: chosen. */
public class TakeoutOptionClickListener implements View.OnClickListener {
    private final CartReceiveTypeAdapterDelegate delegate;
    private final CartReceiveTypeAdapterDelegate.ViewHolder holder;

    public TakeoutOptionClickListener(CartReceiveTypeAdapterDelegate delegate, CartReceiveTypeAdapterDelegate.ViewHolder holder) {
        this.delegate = delegate;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Each comparison pits TAKEOUT against one type, so only the takeout button gets true. The
        // buttons change before the listener hears of it.
        holder.deliveryRadioButton.setChecked(OrderType.TAKEOUT == OrderType.DELIVERY);
        holder.takeoutRadioButton.setChecked(OrderType.TAKEOUT == OrderType.TAKEOUT);
        holder.eatInRadioButton.setChecked(OrderType.TAKEOUT == OrderType.EAT_IN);
        // With no listener set, only the buttons change.
        if (delegate.optionSelectListener != null) {
            delegate.optionSelectListener.onOptionSelected(OrderType.TAKEOUT);
        }
    }
}
