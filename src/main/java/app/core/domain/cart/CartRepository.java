/*
 * Summarizes the cart database for the cart button. getCartInfo reads every item, keys the cart by
 * the first item's shop and counts that shop's items with countCart. getInstance lazily builds one
 * shared repository over the application context and is synchronized so only one is made; the
 * public constructor takes any database.
 */
package app.core.domain.cart;

import com.privalio.database.CartDatabase;
import com.privalio.model.cart.CartItem;
import com.renrinex.BDApplication;

import java.util.List;

import app.core.domain.cart.model.CartInfo;

/** The cart on this device (the classic cart database, which the cart screen orders from), read for the cart button. */
public class CartRepository {

    private static CartRepository instance;

    private final CartDatabase database;

    public CartRepository(CartDatabase database) {
        this.database = database;
    }

    public static synchronized CartRepository getInstance() {
        if (instance == null) {
            instance = new CartRepository(new CartDatabase(BDApplication.instance.appContext));
        }
        return instance;
    }

    /** The cart's shop (that of its first menu, as the cart screen takes it) and the menus ticked for the order, counts added up. */
    public CartInfo getCartInfo() {
        List<CartItem> items = database.getCartItems(null);
        if (items.isEmpty()) {
            return new CartInfo(0L, 0);
        }
        String shopId = items.get(0).getShopId();
        long id;
        try {
            id = Long.parseLong(shopId);
        } catch (NumberFormatException e) {
            // A shop id that is not a number falls back to its String hash, so the same id always
            // maps to the same long, which may be negative.
            id = shopId.hashCode();
        }
        return new CartInfo(id, database.countCart(shopId));
    }
}
