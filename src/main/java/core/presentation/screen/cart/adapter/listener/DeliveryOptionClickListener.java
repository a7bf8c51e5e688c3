/*
 * Checks the delivery radio button and unchecks takeout and eat-in itself, since each comparison
 * of DELIVERY with a type is constant. It then reports DELIVERY to the delegate's
 * optionSelectListener if one is set. That listener is read on each tap, so one set after binding
 * still receives it.
 */
package core.presentation.screen.cart.adapter.listener;

import android.view.View;

import com.privalio.presentation.ui.cart.adapter.delegate.CartReceiveTypeAdapterDelegate;

import app.core.type.OrderType;

/** The delivery option of the cart: chosen. */
public class DeliveryOptionClickListener implements View.OnClickListener {
    private final CartReceiveTypeAdapterDelegate delegate;
    private final CartReceiveTypeAdapterDelegate.ViewHolder holder;

    public DeliveryOptionClickListener(CartReceiveTypeAdapterDelegate delegate, CartReceiveTypeAdapterDelegate.ViewHolder holder) {
        this.delegate = delegate;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.deliveryRadioButton.setChecked(OrderType.DELIVERY == OrderType.DELIVERY);
        holder.takeoutRadioButton.setChecked(OrderType.DELIVERY == OrderType.TAKEOUT);
        holder.eatInRadioButton.setChecked(OrderType.DELIVERY == OrderType.EAT_IN);
        if (delegate.optionSelectListener != null) {
            delegate.optionSelectListener.onOptionSelected(OrderType.DELIVERY);
        }
    }
}
