/*
 * Fills the tooltip listener slot of the cart's receive-type row for the cart screen. It stores
 * the cart activity it is given and adds no handling of its own.
 */
package app.main.presentation.feature.cart;

import com.privalio.presentation.ui.cart.CartActivity;

import com.privalio.presentation.ui.cart.adapter.delegate.CartReceiveTypeAdapterDelegate;

/** The minimum-order tooltip of the cart's receive options (shown once, nothing to handle). */
public class TooltipClickListener implements CartReceiveTypeAdapterDelegate.TooltipListener {
    private final CartActivity activity;
    public TooltipClickListener(CartActivity activity) {
        this.activity = activity;
    }


}
