/*
 * Hands the cart tap to the presenter, read from the activity on every click rather than kept
 * here.
 */
package app.zenneria.presentation.shopdetail;

import android.view.View;

import com.zenneria.presentation.detail.ZenneRiaShopDetailActivity;

/** The order bar's cart part opens the web cart. */
public class CartClickListener implements View.OnClickListener {
    public final ZenneRiaShopDetailActivity activity;

    public CartClickListener(ZenneRiaShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.openCart();
    }
}
