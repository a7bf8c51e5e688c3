/*
 * Only calls show on the fragment's prepared minPriceSnackBar. It checks no amount itself, and the
 * snackbar must exist when this runs.
 */
package app.core.feature.ui.shop.detail;


import com.privalio.presentation.ui.shop.detail.ShopDetailFragment;

/** The cart is under the shop's minimum order: the white snackbar says so. */
public final class MinimumAmountAction implements Runnable {

    private final ShopDetailFragment fragment;

    public MinimumAmountAction(ShopDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void run() {
        fragment.minPriceSnackBar.show();
    }
}
