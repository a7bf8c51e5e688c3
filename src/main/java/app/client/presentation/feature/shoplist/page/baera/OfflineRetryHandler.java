/*
 * A Runnable that asks the fragment's offline bar to show its offline state and then runs the
 * fragment's visibility refresh, so that refresh finds the bar already shown.
 */
package app.client.presentation.feature.shoplist.page.baera;


import com.privalio.presentation.ui.shoplist.baera.page.BaeraShopListFragment;

/** Shows the offline bar (no connection) and lifts the screen's cart above it. */
public class OfflineRetryHandler implements Runnable {

    public final BaeraShopListFragment fragment;

    public OfflineRetryHandler(BaeraShopListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.offlineSnackbar.showOffline();
        fragment.onUserVisibilityRefresh();
    }
}
