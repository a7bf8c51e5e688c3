/*
 * Adds only a type and constructor to ShopItemListener; all handling is inherited and bound to the
 * given fragment.
 */
package app.core.ui.feature.takeout.map;

import com.privalio.presentation.ui.takeout.map.TakeoutShopsMapFragment;

/** A shop of the sheet of one shop, its order button: its shop page. */
public class SingleShopActionListener extends ShopItemListener {
    public SingleShopActionListener(TakeoutShopsMapFragment fragment) {
        super(fragment);
    }
}
