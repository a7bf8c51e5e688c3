/*
 * The agree button of the alcohol consent popup records the consent and then places the order.
 */
package app.main.presentation.feature.cart;

import android.content.DialogInterface;

import com.privalio.presentation.ui.cart.CartActivity;

/** The alcohol consent popup's agree: the consent is kept and the order goes. */
public class LiquorPopupConfirmListener implements DialogInterface.OnClickListener {
    private final CartActivity activity;
    private final long cartNo;
    public LiquorPopupConfirmListener(CartActivity activity, long cartNo) {
        this.activity = activity;
        this.cartNo = cartNo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Consent is stored first, under the shop number the popup was given, so later order taps
        // for that shop skip the popup. order is called directly because the minimum-order check
        // already passed before the popup opened.
        activity.consentHelper.agree(cartNo);
        dialog.dismiss();
        activity.presenter.order();
    }
}
