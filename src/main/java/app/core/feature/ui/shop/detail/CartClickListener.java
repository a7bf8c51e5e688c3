/*
 * Forwards the tap to presenter.onCartClick, which always hands it on to the view's openCart,
 * whether or not the shop has loaded.
 */
package app.core.feature.ui.shop.detail;


import com.privalio.presentation.ui.shop.detail.ShopDetailFragment;

/** The cart bar opens the cart. */
public final class CartClickListener implements android.view.View.OnClickListener {

    private final ShopDetailFragment fragment;

    public CartClickListener(ShopDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(android.view.View v) {
        fragment.presenter.onCartClick();
    }
}
