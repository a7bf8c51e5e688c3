/*
 * Tells the fragment's listener that the offline bar is showing, with the bar's current height, so
 * the screen can lift its cart above it. It does nothing without a listener or presenter, or when
 * the page is out of sight.
 */
package app.main.presentation.ui.shoplist.responsive.page;


import com.privalio.presentation.ui.shoplist.responsive.page.ResponsiveShopListFragment;

/** The offline bar showed: the screen lifts its cart above it (the page in sight only). */
public class OfflineShowRunnable implements Runnable {

    private final ResponsiveShopListFragment fragment;

    public OfflineShowRunnable(ResponsiveShopListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.listener != null && fragment.presenter != null && fragment.presenter.isVisible()) {
            fragment.listener.onVisibilityChanged(true, fragment.offlineSnackbar.getHeight());
        }
    }
}
