/*
 * Reads isShowing when it runs, so the cart gets the bar's current state: while it shows, false
 * with the bar's height; otherwise true with an offset of 0.
 */
package app.core.presentation.screen.shoplist.pager.page;

import com.privalio.presentation.ui.shoplist.privalio.page.ShopListFragment;

/** After the offline bar showed or hid: the floating cart sits above it, or back down. */
public class OfflineStateRunnable implements Runnable {

    private final ShopListFragment fragment;

    public OfflineStateRunnable(ShopListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        boolean shown = fragment.offlineSnackbar.isShowing();
        fragment.cartListener.updateCart(!shown, shown ? fragment.offlineSnackbar.getHeight() : 0);
    }
}
