/*
 * Delegates to presenter.reload, which returns at once while a load is already running, so
 * repeated requests from the host start only one load.
 */
package app.core.feature.ui.shop.detail;


import com.privalio.presentation.ui.shop.detail.ShopDetailFragment;

/** The page's host asked it to load again. */
public final class HostAction implements Runnable {

    private final ShopDetailFragment fragment;

    public HostAction(ShopDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void run() {
        fragment.presenter.reload();
    }
}
