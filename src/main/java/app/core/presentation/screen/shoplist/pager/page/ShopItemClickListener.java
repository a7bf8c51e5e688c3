/*
 * Forwards a tapped row to the page presenter's onShopSelected and drops the position; the
 * presenter opens a shop only for ShopRowItem rows while its view is attached.
 */
package app.core.presentation.screen.shoplist.pager.page;

import com.privalio.presentation.model.ListItem;
import com.privalio.presentation.ui.shoplist.privalio.page.ShopListFragment;

import app.core.presentation.screen.shoplist.pager.page.adapter.ShopListAdapter;

/** A tapped shop opens its shop page. */
public class ShopItemClickListener implements ShopListAdapter.ClickListener {

    private final ShopListFragment fragment;

    public ShopItemClickListener(ShopListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShopClick(ListItem item, int position) {
        fragment.presenter.onShopSelected(item);
    }
}
