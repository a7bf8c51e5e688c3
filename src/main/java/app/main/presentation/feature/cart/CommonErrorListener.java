/*
 * Finishes the cart activity whichever dialog button was pressed; any result the activity set
 * earlier then goes back to its caller.
 */
package app.main.presentation.feature.cart;

import android.content.DialogInterface;

import com.privalio.presentation.ui.cart.CartActivity;

/** The common error dialog's button: the cart closes. */
public class CommonErrorListener implements DialogInterface.OnClickListener {
    private final CartActivity activity;
    public CommonErrorListener(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
