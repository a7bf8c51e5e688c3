/*
 * Passes a tapped grid item to the presenter, which opens a detail page only for a ShopRowItem
 * whose shop number parses as a long.
 */
package app.client.presentation.feature.shoplist.page.baera;

import com.privalio.presentation.model.ListItem;

import com.privalio.presentation.ui.shoplist.baera.page.BaeraShopListFragment;

/** A shop of the grid tapped: its page. */
public class ShopClickHandler {

    public final BaeraShopListFragment fragment;

    public ShopClickHandler(BaeraShopListFragment fragment) {
        this.fragment = fragment;
    }

    public void onShopClick(ListItem item) {
        fragment.presenter.onShopClick(item);
    }
}
