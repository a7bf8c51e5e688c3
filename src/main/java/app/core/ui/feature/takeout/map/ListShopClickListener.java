/*
 * Gives a tap on a list row the shared shop-row handling that passes the shop to the presenter.
 */
package app.core.ui.feature.takeout.map;

import com.privalio.presentation.ui.takeout.map.TakeoutShopsMapFragment;

/** A shop of the list, a tap: its shop page. */
public class ListShopClickListener extends ShopItemListener {
    public ListShopClickListener(TakeoutShopsMapFragment fragment) {
        super(fragment);
    }
}
