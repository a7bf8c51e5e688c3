/*
 * The cancel button of the alcohol consent popup only dismisses the dialog and records no consent,
 * so the next order tap shows the popup again.
 */
package app.main.presentation.feature.cart;

import android.content.DialogInterface;

import com.privalio.presentation.ui.cart.CartActivity;

/** The alcohol consent popup's cancel: no order. */
public class LiquorPopupCancelListener implements DialogInterface.OnClickListener {
    private final CartActivity activity;
    private final long cartNo;
    public LiquorPopupCancelListener(CartActivity activity, long cartNo) {
        this.activity = activity;
        this.cartNo = cartNo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
