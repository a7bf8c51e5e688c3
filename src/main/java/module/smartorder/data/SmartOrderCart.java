/*
 * Mirrors the back-end cart in static fields and enforces the one-shop rule on the client before
 * adding. checkShop decides from the state of the last add answer, so before any add (count 0) it
 * never objects.
 */
package module.smartorder.data;

import app.zenneria.domain.cart.CartResetInfo;

import com.zenneria.domain.ZenneRiaException$CartResetNeededException;

import module.smartorder.domain.model.CartMenu;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The table-order cart, kept by the back end (POST /smartorder/cart/items). It holds menus of one shop only:
 * a menu of another shop needs the cart emptied first (reset).
 */
public final class SmartOrderCart {

    /** The cart's state as last answered by the back end. */
    public static long shopNo;
    public static String shopName = "";
    public static int count;
    public static long amount;

    private SmartOrderCart() {
    }

    /** Throws CartResetNeededException when the cart holds another shop's menus and reset is false. */
    public static void checkShop(CartMenu menu, boolean reset, String message) {
        // An empty cart or the same shop passes, and reset true skips the check. Example: a cart
        // of shop 5 with 2 items and a menu of shop 7 throws unless reset is true.
        if (!reset && count > 0 && shopNo != menu.shopNo) {
            throw new ZenneRiaException$CartResetNeededException(message, new CartResetInfo(shopNo, shopName));
        }
    }

    /** Adds the menu (blocking; call off the main thread) and returns the cart's new item count. */
    public static int add(CartMenu menu, boolean reset) throws Exception {
        JSONObject body = new JSONObject()
                .put("shopNo", menu.shopNo)
                .put("shopKey", menu.shopKey)
                .put("menuGroupId", menu.menuGroupId)
                .put("menuId", menu.menuId)
                .put("quantity", menu.quantity)
                .put("unitPrice", menu.unitPrice)
                .put("optionIds", new JSONArray(menu.optionIds))
                .put("reset", reset);
        JSONObject cart = SmartOrderApi.post("/smartorder/cart/items", body);
        // The answer replaces the whole cart state; a missing shopNo falls back to the menu's
        // shop, and a missing count or amount falls back to 0.
        shopNo = cart.optLong("shopNo", menu.shopNo);
        shopName = cart.optString("shopName", "");
        count = cart.optInt("count");
        amount = cart.optLong("amount");
        return count;
    }
}
