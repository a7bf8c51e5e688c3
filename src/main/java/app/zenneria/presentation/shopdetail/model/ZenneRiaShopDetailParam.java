/*
 * Immutable launch argument for the shop page; it is Serializable so it can be put in an Intent or
 * Bundle, which requires its NavigationStyle to serialize as well.
 */
package app.zenneria.presentation.shopdetail.model;

import app.zenneria.presentation.shopdetail.NavigationStyle;

import java.io.Serializable;

/** What opens a table-order shop page: the shop, its table key, the icon style and where it came from. */
public class ZenneRiaShopDetailParam implements Serializable {
    public final long shopNo;
    public final String shopKey;
    public final NavigationStyle navigationStyle;
    public final String origin;

    public ZenneRiaShopDetailParam(long shopNo, String shopKey, NavigationStyle navigationStyle, String origin) {
        this.shopNo = shopNo;
        this.shopKey = shopKey;
        this.navigationStyle = navigationStyle;
        this.origin = origin;
    }
}
