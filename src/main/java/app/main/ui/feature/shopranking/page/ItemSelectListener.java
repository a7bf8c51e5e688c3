/*
 * Forwards a row tap from ShopItemHandler to the page presenter. The position is ignored, and the
 * presenter opens a shop only for RankingShopItem rows, so a tap on any other item does nothing.
 */
package app.main.ui.feature.shopranking.page;

import com.privalio.presentation.model.ListItem;
import com.privalio.presentation.ui.shopranking.page.ShopRankingFragment;

import app.main.ui.feature.home.shop.list.item.handler.ShopItemHandler;

/** A tapped shop of the page opens its shop page. */
public class ItemSelectListener implements ShopItemHandler.ItemClickListener {

    private final ShopRankingFragment fragment;

    public ItemSelectListener(ShopRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(ListItem item, int position) {
        fragment.presenter.onShopSelected(item);
    }
}
