package app.core.domain.cart;

import android.content.Context;

import com.privalio.database.CartDatabase;
import com.privalio.model.cart.CartItem;

import java.util.List;

import app.core.domain.cart.model.CartInfo;
import app.core.presentation.ui.common.view.util.ViewUtils;

/** The cart kept on this phone (CartDatabase): whose it is and how many menus are ticked for the order. */
public class CartRepository {

    private static CartRepository instance;

    private final CartDatabase database;

    public CartRepository(CartDatabase database) {
        this.database = database;
    }

    public static synchronized CartRepository getInstance() {
        if (instance == null) {
            Context context = ViewUtils.context();
            instance = new CartRepository(new CartDatabase(context));
        }
        return instance;
    }

    public CartInfo cartInfo() {
        List<CartItem> items = database.getCartItems(null);
        long shop = 0;
        if (!items.isEmpty()) {
            try {
                shop = Long.parseLong(items.get(0).getShopId());
            } catch (NumberFormatException e) {
                shop = items.get(0).getShopId().hashCode();
            }
        }
        return new CartInfo(shop, database.countCart(""));
    }
}
