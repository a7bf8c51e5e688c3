/*
 * A tab-click hook for the page's tab layout; onClick runs no code, so page selection is left
 * entirely to the tab layout.
 */
package app.core.feature.ui.shop.detail;


import com.privalio.presentation.ui.shop.detail.ShopDetailFragment;

/** A tab of the page was tapped (the tab layout selects its page itself). */
public final class TabClickListener implements com.privalio.presentation.ui.shop.detail.widget.ShopDetailTabLayout.OnTabClickListener {

    private final ShopDetailFragment fragment;

    public TabClickListener(ShopDetailFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick() {

    }
}
