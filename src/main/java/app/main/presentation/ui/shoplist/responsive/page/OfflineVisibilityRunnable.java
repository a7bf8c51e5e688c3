/*
 * Reports the offline bar's own showing flag and height to the fragment's listener, so one
 * runnable serves both a shown and a hidden bar. It does nothing without a listener or presenter,
 * or when the page is out of sight.
 */
package app.main.presentation.ui.shoplist.responsive.page;


import com.privalio.presentation.ui.shoplist.responsive.page.ResponsiveShopListFragment;

/** The offline bar showed or hid: the screen's cart follows (the page in sight only). */
public class OfflineVisibilityRunnable implements Runnable {

    private final ResponsiveShopListFragment fragment;

    public OfflineVisibilityRunnable(ResponsiveShopListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.listener != null && fragment.presenter != null && fragment.presenter.isVisible()) {
            fragment.listener.onVisibilityChanged(fragment.offlineSnackbar.showing, fragment.offlineSnackbar.getHeight());
        }
    }
}
