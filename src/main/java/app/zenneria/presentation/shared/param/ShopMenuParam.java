/*
 * Carries the values that open a menu page; Serializable, so the whole object fits in one Intent
 * extra, and its fields are final, so it is built complete.
 */
package app.zenneria.presentation.shared.param;

import java.io.Serializable;

/** What opens a table-order menu page: the shop, its table key, the menu and where it came from. */
public class ShopMenuParam implements Serializable {
    public final long shopNo;
    public final String shopKey;
    public final long menuGroupId;
    public final long menuId;
    public final String origin;

    public ShopMenuParam(long shopNo, String shopKey, long menuGroupId, long menuId, String origin) {
        this.shopNo = shopNo;
        this.shopKey = shopKey;
        this.menuGroupId = menuGroupId;
        this.menuId = menuId;
        this.origin = origin;
    }
}
