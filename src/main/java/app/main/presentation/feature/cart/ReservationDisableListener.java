/*
 * Dialog button handler for the cart screen. Whatever button it is attached to, a click asks the
 * cart activity's presenter to load the cart again; the dialog and the button index are ignored.
 */
package app.main.presentation.feature.cart;

import android.content.DialogInterface;

import com.privalio.presentation.ui.cart.CartActivity;

/** Reservations are no longer taken: the cart is read again. */
public class ReservationDisableListener implements DialogInterface.OnClickListener {
    private final CartActivity activity;
    public ReservationDisableListener(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.presenter.load();
    }
}
