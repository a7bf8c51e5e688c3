/*
 * Reuses the item click interface for long presses; the presenter opens the shop detail with lazy
 * loading on and, unlike a tap, leaves the ad tooltip as it is.
 */
package app.main.presentation.ui.shoplist.responsive.page;

import com.privalio.presentation.model.ListItem;

import app.main.ui.feature.home.shop.list.item.handler.ShopItemHandler;

import com.privalio.presentation.ui.shoplist.responsive.page.ResponsiveShopListFragment;

/** A shop pressed long: its page, loaded lazily. */
public class ShopItemLongClickListener implements ShopItemHandler.ItemClickListener {

    private final ResponsiveShopListFragment fragment;

    public ShopItemLongClickListener(ResponsiveShopListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(ListItem item, int position) {
        fragment.presenter.onShopLongClick(item);
    }
}
