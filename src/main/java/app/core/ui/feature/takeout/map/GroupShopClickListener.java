/*
 * Gives a tap on a group sheet row the shared shop-row handling, which passes the shop to the
 * presenter.
 */
package app.core.ui.feature.takeout.map;

import com.privalio.presentation.ui.takeout.map.TakeoutShopsMapFragment;

/** A shop of the sheet of the shops at one spot, a tap: its shop page. */
public class GroupShopClickListener extends ShopItemListener {
    public GroupShopClickListener(TakeoutShopsMapFragment fragment) {
        super(fragment);
    }
}
