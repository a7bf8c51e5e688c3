/*
 * Reports every bound shop row's position to the page presenter, which fetches the next page only
 * when that row is the last one, more shops remain and no fetch is running.
 */
package app.main.presentation.ui.shoplist.responsive.page;

import app.main.presentation.ui.shoplist.responsive.page.adapter.ShopRowAdapterDelegate;

import com.privalio.presentation.ui.shoplist.responsive.page.ResponsiveShopListFragment;

/** A shop row bound: near the end, the next page. */
public class ShopListAdapterListener implements ShopRowAdapterDelegate.Listener {

    private final ResponsiveShopListFragment fragment;

    public ShopListAdapterListener(ResponsiveShopListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShopBound(int position) {
        fragment.presenter.loadMore(position);
    }
}
