/*
 * Shared base for the four shop-row listeners: any click on a row whose item is a shop reaches the
 * presenter as that shop.
 */
package app.core.ui.feature.takeout.map;

import com.privalio.presentation.model.ListItem;
import com.privalio.presentation.ui.takeout.map.TakeoutShopsMapFragment;

import app.core.presentation.takeout.map.common.TakeoutShopMarkerItem;
import app.main.ui.feature.home.shop.list.item.handler.ShopItemHandler;

/** A shop row of the map's sheets or list: its shop page. */
public abstract class ShopItemListener implements ShopItemHandler.ItemClickListener {
    public final TakeoutShopsMapFragment fragment;

    protected ShopItemListener(TakeoutShopsMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(ListItem item, int position) {
        // Rows of other item types are ignored, and the position is not used: the item alone picks
        // the shop.
        if (item instanceof TakeoutShopMarkerItem) {
            // The presenter is read at click time, so it must be injected before the rows can be
            // tapped.
            fragment.presenter.onShopClicked((TakeoutShopMarkerItem) item);
        }
    }
}
