/*
 * Gives the order button on a group sheet row the shared shop-row handling, which passes the shop
 * to the presenter.
 */
package app.core.ui.feature.takeout.map;

import com.privalio.presentation.ui.takeout.map.TakeoutShopsMapFragment;

/** A shop of the sheet of the shops at one spot, its order button: its shop page. */
public class GroupShopActionListener extends ShopItemListener {
    public GroupShopActionListener(TakeoutShopsMapFragment fragment) {
        super(fragment);
    }
}
