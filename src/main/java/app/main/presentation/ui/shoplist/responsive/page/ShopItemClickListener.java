/*
 * Forwards a tapped row to the page presenter, which acts only on shop rows: it hides the ad
 * tooltip and opens the shop detail without lazy loading. The position is unused.
 */
package app.main.presentation.ui.shoplist.responsive.page;

import com.privalio.presentation.model.ListItem;

import app.main.ui.feature.home.shop.list.item.handler.ShopItemHandler;

import com.privalio.presentation.ui.shoplist.responsive.page.ResponsiveShopListFragment;

/** A shop tapped: its page. */
public class ShopItemClickListener implements ShopItemHandler.ItemClickListener {

    private final ResponsiveShopListFragment fragment;

    public ShopItemClickListener(ResponsiveShopListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(ListItem item, int position) {
        fragment.presenter.onShopClick(item);
    }
}
