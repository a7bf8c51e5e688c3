/*
 * Supplies the toolbar popup's titles and the handler for the chosen row. Both rely on the same
 * order, in which a row's position equals its constant and indexes TITLES. Home and order history
 * go through Navigator, cart and favourites start their activities directly, and refresh calls
 * whatever reload listener the screen set last.
 */
package com.privalio.ui.drawer;

import android.app.Activity;
import android.content.Intent;

import com.privalio.presentation.base.BaseActivity;
import com.privalio.ui.Navigator;
import com.privalio.ui.cart.CartActivity;
import com.privalio.ui.preferables.PreferableShopActivity;
import com.renrinex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The quick menu of the classic list screens' toolbar (its popup): home, cart, favourite shops,
 * orders, and a refresh that reloads the screen's content (the screen's reload listener).
 */
public class DrawerMenuController2 {

    /** The screen reloads what it shows. */
    public interface OnReloadListener {
        void onReload();
    }

    /**
     * These are positions in the popup. Each must match the index of its title in TITLES, for
     * example CART is 1 and TITLES[1] is the cart title.
     */
    static final int HOME = 0;
    static final int CART = 1;
    static final int FAVORITES = 2;
    static final int ORDERS = 3;
    static final int REFRESH = 4;

    private static final int[] TITLES = {R.string.drawer_menu_home, R.string.drawer_menu_cart,
            R.string.drawer_menu_favorite, R.string.drawer_menu_order_history, R.string.drawer_menu_refresh};

    private final Activity activity;
    /**
     * There is at most one listener, and a later set replaces the earlier one.
     */
    private OnReloadListener onReloadListener;

    public DrawerMenuController2(Activity activity) {
        this.activity = activity;
    }

    public void setOnReloadListener(OnReloadListener onReloadListener) {
        this.onReloadListener = onReloadListener;
    }

    /** The menu's titles, in order. */
    public List<String> getMenuItems() {
        List<String> items = new ArrayList<>();
        for (int title : TITLES) {
            // The titles are resolved through the activity on every call, so they follow its
            // current resources.
            items.add(activity.getString(title));
        }
        return items;
    }

    public BaseActivity.PopupMenuClickListener getMenuClickListener() {
        return position -> {
            switch (position) {
                case HOME:
                    // A null link opens home and nothing beyond it.
                    Navigator.openHome(activity, null);
                    break;
                case CART:
                    activity.startActivity(new Intent(activity, CartActivity.class));
                    break;
                case FAVORITES:
                    activity.startActivity(new Intent(activity, PreferableShopActivity.class));
                    break;
                case ORDERS:
                    Navigator.openOrderHistory(activity);
                    break;
                case REFRESH:
                    // Refresh does nothing until a reload listener is set.
                    if (onReloadListener != null) {
                        onReloadListener.onReload();
                    }
                    break;
                // Any position outside 0 to 4 is ignored.
                default:
                    break;
            }
        };
    }
}
