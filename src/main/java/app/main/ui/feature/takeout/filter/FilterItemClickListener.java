/*
 * Routes a tap on a row of the filtered shop list to the fragment's presenter, which opens that
 * shop's page.
 */
package app.main.ui.feature.takeout.filter;

import com.privalio.presentation.model.ListItem;
import com.privalio.presentation.ui.takeout.filter.BaeminorderFilterShopListFragment;

import app.core.presentation.takeout.map.common.TakeoutShopMarkerItem;
import app.main.ui.feature.home.shop.list.item.handler.ShopItemHandler;

/** A shop of the filtered list tapped: its shop page. */
public class FilterItemClickListener implements ShopItemHandler.ItemClickListener {
    public final BaeminorderFilterShopListFragment fragment;

    public FilterItemClickListener(BaeminorderFilterShopListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(ListItem item, int position) {
        // Only shop rows carry a shop number; a tap on a loading or other row falls through and
        // does nothing.
        if (item instanceof TakeoutShopMarkerItem) {
            fragment.presenter.onShopClicked((TakeoutShopMarkerItem) item);
        }
    }
}
