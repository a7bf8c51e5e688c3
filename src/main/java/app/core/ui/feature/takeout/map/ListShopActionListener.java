/*
 * Gives the order button on a list row the shared shop-row handling that passes the shop to the
 * presenter.
 */
package app.core.ui.feature.takeout.map;

import com.privalio.presentation.ui.takeout.map.TakeoutShopsMapFragment;

/** A shop of the list, its order button: its shop page. */
public class ListShopActionListener extends ShopItemListener {
    public ListShopActionListener(TakeoutShopsMapFragment fragment) {
        super(fragment);
    }
}
