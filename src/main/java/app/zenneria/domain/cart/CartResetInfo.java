/*
 * Holds the shop number and name of the cart's current contents; Serializable, so it can travel in
 * a Bundle or Intent extra.
 */
package app.zenneria.domain.cart;

import java.io.Serializable;

/** Why the table-order cart must be emptied before a menu of another shop goes in, and which shop it holds. */
public class CartResetInfo implements Serializable {
    public final long cartShopNo;
    public final String cartShopName;

    public CartResetInfo(long cartShopNo, String cartShopName) {
        this.cartShopNo = cartShopNo;
        this.cartShopName = cartShopName;
    }
}
