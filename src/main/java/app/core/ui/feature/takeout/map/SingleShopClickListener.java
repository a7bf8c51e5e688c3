/*
 * A ShopItemListener subclass with nothing of its own beyond a constructor passing the fragment
 * up; taps are handled by the inherited code.
 */
package app.core.ui.feature.takeout.map;

import com.privalio.presentation.ui.takeout.map.TakeoutShopsMapFragment;

/** A shop of the sheet of one shop, a tap: its shop page. */
public class SingleShopClickListener extends ShopItemListener {
    public SingleShopClickListener(TakeoutShopsMapFragment fragment) {
        super(fragment);
    }
}
