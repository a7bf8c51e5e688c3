/*
 * A Runnable that holds one fragment: each run shows that fragment's offlineSnackbar and then
 * calls its onUserVisibilityRefresh, reading both members when it runs rather than when the task
 * is made.
 */
package app.client.presentation.feature.shoplist.page.baera;


import com.privalio.presentation.ui.shoplist.baera.page.BaeraShopListFragment;

/** Shows the offline bar with its retry and lifts the screen's cart above it. */
public class ShowOfflineRetryTask implements Runnable {

    public final BaeraShopListFragment fragment;

    public ShowOfflineRetryTask(BaeraShopListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.offlineSnackbar.show();
        fragment.onUserVisibilityRefresh();
    }
}
