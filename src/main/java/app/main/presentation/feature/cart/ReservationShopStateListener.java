/*
 * Dialog button handler for the cart screen. A click on it, on any button of the dialog, makes the
 * cart activity's presenter reload the cart; neither the dialog nor the button index is used.
 */
package app.main.presentation.feature.cart;

import android.content.DialogInterface;

import com.privalio.presentation.ui.cart.CartActivity;

/** The shop changed its state: the cart is read again. */
public class ReservationShopStateListener implements DialogInterface.OnClickListener {
    private final CartActivity activity;
    public ReservationShopStateListener(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.presenter.load();
    }
}
