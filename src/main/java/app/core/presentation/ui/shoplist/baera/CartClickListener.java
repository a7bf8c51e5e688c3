/*
 * On a click, starts the cart screen by the class name in MapFragmentHelper.CART_SCREEN, resolved
 * within this app's package, so no class reference to that screen is needed here.
 */
package app.core.presentation.ui.shoplist.baera;

import android.view.View;

import com.privalio.presentation.ui.shoplist.baera.BaeraShopListPagerActivity;

/** The floating cart: the cart screen. */
public class CartClickListener implements View.OnClickListener {

    private final BaeraShopListPagerActivity activity;

    public CartClickListener(BaeraShopListPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new android.content.Intent().setClassName(activity, app.core.ui.feature.takeout.map.MapFragmentHelper.CART_SCREEN));
    }
}
