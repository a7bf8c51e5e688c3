/*
 * Holds one cart line's ids and price and turns it into a CartMenu.
 */
package app.zenneria.domain.request.cart;

import module.smartorder.domain.model.CartMenu;

import java.util.ArrayList;
import java.util.List;

/** One of a menu without options to choose, as the shop page puts it in the cart. */
public class AddCartRequest {
    public final long shopNo;
    public final String shopKey;
    public final long menuGroupId;
    public final long menuId;
    public final long price;
    public final long optionId;

    public AddCartRequest(long shopNo, String shopKey, long menuGroupId, long menuId, long price, long optionId) {
        this.shopNo = shopNo;
        this.shopKey = shopKey;
        this.menuGroupId = menuGroupId;
        this.menuId = menuId;
        this.price = price;
        this.optionId = optionId;
    }

    public CartMenu toCartMenu() {
        List<Long> optionIds = new ArrayList<>();
        // 0 means no option: the list then stays empty, while e.g. optionId 5 gives [5].
        if (optionId != 0) {
            optionIds.add(optionId);
        }
        // The fifth and sixth arguments are fixed to an empty string and 1 for every request,
        // whatever the fields hold.
        return new CartMenu(shopNo, shopKey, menuGroupId, menuId, "", 1, price, optionIds);
    }
}
