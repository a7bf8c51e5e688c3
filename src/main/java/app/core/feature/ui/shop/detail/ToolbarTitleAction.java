/*
 * Sets the page title to the shop name from the presenter's shop info; until that info exists, the
 * title stays unchanged.
 */
package app.core.feature.ui.shop.detail;


import com.privalio.presentation.ui.shop.detail.ShopDetailFragment;

/** The collapsed toolbar shows the loaded shop's name. */
public final class ToolbarTitleAction implements Runnable {

    private final ShopDetailFragment fragment;

    public ToolbarTitleAction(ShopDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void run() {
        if (fragment.presenter.getShopInfo() != null) {
            fragment.setTitle(fragment.presenter.getShopInfo().shopName);
        }
    }
}
