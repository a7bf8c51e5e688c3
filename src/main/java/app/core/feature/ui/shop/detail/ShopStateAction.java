/*
 * Passes a shop state change to the presenter, which reloads the shop; the action adds no logic of
 * its own.
 */
package app.core.feature.ui.shop.detail;


import com.privalio.presentation.ui.shop.detail.ShopDetailFragment;

/** The shop's state changed: the page loads it again. */
public final class ShopStateAction implements Runnable {

    private final ShopDetailFragment fragment;

    public ShopStateAction(ShopDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void run() {
        fragment.presenter.reload();
    }
}
