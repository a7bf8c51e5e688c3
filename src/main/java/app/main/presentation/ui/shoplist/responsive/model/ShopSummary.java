/*
 * An immutable shop number and name, which the pager view's openShopDetail receives; it is
 * Serializable, so it can be written out with whatever carries it.
 */
package app.main.presentation.ui.shoplist.responsive.model;

import java.io.Serializable;

/** A shop as a list hands it on: its number and name. */
public class ShopSummary implements Serializable {
    public final String shopNo;
    public final String shopName;

    public ShopSummary(String shopNo, String shopName) {
        this.shopNo = shopNo;
        this.shopName = shopName;
    }
}
