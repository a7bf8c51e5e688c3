/*
 * Posted once the offline snackbar shows; passes false and the bar's measured height to the cart
 * listener, which lifts the floating cart above the bar.
 */
package app.core.presentation.screen.shoplist.pager.page;

import com.privalio.presentation.ui.shoplist.privalio.page.ShopListFragment;

/** After the offline bar showed: the floating cart moves up above it. */
public class OfflineSnackbarRunnable implements Runnable {

    private final ShopListFragment fragment;

    public OfflineSnackbarRunnable(ShopListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.cartListener.updateCart(false, fragment.offlineSnackbar.getHeight());
    }
}
