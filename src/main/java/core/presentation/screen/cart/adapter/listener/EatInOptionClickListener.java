/*
 * Mirrors the delivery listener for eat-in: it checks only the eat-in radio button, clears
 * delivery and takeout, and then reports EAT_IN to the delegate's optionSelectListener if one is
 * set. The delegate's field is read at tap time, so a listener assigned later still receives the
 * choice.
 */
package core.presentation.screen.cart.adapter.listener;

import android.view.View;

import com.privalio.presentation.ui.cart.adapter.delegate.CartReceiveTypeAdapterDelegate;

import app.core.type.OrderType;

/** The eat-in option of the cart: chosen. */
public class EatInOptionClickListener implements View.OnClickListener {
    private final CartReceiveTypeAdapterDelegate delegate;
    private final CartReceiveTypeAdapterDelegate.ViewHolder holder;

    public EatInOptionClickListener(CartReceiveTypeAdapterDelegate delegate, CartReceiveTypeAdapterDelegate.ViewHolder holder) {
        this.delegate = delegate;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.deliveryRadioButton.setChecked(OrderType.EAT_IN == OrderType.DELIVERY);
        holder.takeoutRadioButton.setChecked(OrderType.EAT_IN == OrderType.TAKEOUT);
        holder.eatInRadioButton.setChecked(OrderType.EAT_IN == OrderType.EAT_IN);
        if (delegate.optionSelectListener != null) {
            delegate.optionSelectListener.onOptionSelected(OrderType.EAT_IN);
        }
    }
}
