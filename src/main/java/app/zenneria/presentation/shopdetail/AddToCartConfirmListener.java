/*
 * On the dialog's button, hands the waiting option back to the presenter's addToCart with true;
 * the option carries both the request to repeat and the row that started it.
 */
package app.zenneria.presentation.shopdetail;

import android.content.DialogInterface;

import app.zenneria.domain.model.NewMenuConfirmOption;

import com.zenneria.presentation.detail.ZenneRiaShopDetailActivity;

/** "Yes" to emptying the cart of another shop's menus: the menu goes in after the cart is emptied. */
public class AddToCartConfirmListener implements DialogInterface.OnClickListener {
    public final ZenneRiaShopDetailActivity activity;
    public final NewMenuConfirmOption option;

    public AddToCartConfirmListener(ZenneRiaShopDetailActivity activity, NewMenuConfirmOption option) {
        this.activity = activity;
        this.option = option;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.presenter.addToCart(option, true);
    }
}
