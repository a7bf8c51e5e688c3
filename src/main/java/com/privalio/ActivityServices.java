/*
 * Static entry points give classic screens the device's cart, navigator, session and the app's
 * categories. Cart reads open a new CartDatabase on each call. getInstance keeps only the
 * application context, which getCartItems uses to group the stored rows by shop and pair each shop
 * with CartService's delivery info.
 */
package com.privalio;

import android.content.Context;

import com.privalio.database.CartDatabase;
import com.privalio.domain.cart.CartItem;
import com.privalio.ui.menu.eatout.cart.CartManager;

import java.util.ArrayList;
import java.util.List;

/** What the classic screens take from the app for a screen: the cart kept on this device. */
public final class ActivityServices {

    /**
     * Instances come only from getInstance, which sets context.
     */
    private ActivityServices() {
    }

    /**
     * A new CartManager over a new CartDatabase on every call.
     */
    public static CartManager getCartManager(Context context) {
        return new CartManager(new CartDatabase(context));
    }

    /** The app's navigator for the screen of [context]. */
    public static com.privalio.ui.Navigator provideNavigator(Context context) {
        return com.privalio.ui.Navigator.of(context);
    }

    /** The member signed in on this device. */
    public static com.privalio.domain.session.UserSession provideUserSession(Context context) {
        return com.privalio.domain.session.UserSession.getInstance();
    }

    /** The cart's lines (all shops). */
    public static CartData getCartData(Context context) {
        List<CartItem> items = new ArrayList<>();
        // Each stored row becomes a domain CartItem of its id and menu id, in the database's
        // order.
        for (com.privalio.model.cart.CartItem item : new CartDatabase(context).getCartItems("")) {
            items.add(new CartItem(item.getId(), item.getMenuId()));
        }
        return new CartData(items);
    }

    private Context context;

    /** The app's services for the screen of [context]. */
    public static ActivityServices getInstance(Context context) {
        ActivityServices services = new ActivityServices();
        // The application context outlives the screen, so holding it keeps no activity alive.
        services.context = context.getApplicationContext();
        return services;
    }

    /**
     * The shops of the cart on this device, one line each, with the cart session's service channel
     * as the category of the session's shop (none for the others).
     */
    public List<com.privalio.domain.order.CartItem> getCartItems() {
        // getInfo returns an Object, so it is checked as DeliveryInfo before use. Any other value
        // leaves every category null.
        Object info = com.privalio.domain.service.CartService.getInstance().getDelivery().getInfo();
        List<com.privalio.domain.order.CartItem> lines = new ArrayList<>();
        // The LinkedHashSet drops duplicate shops and keeps first-seen order: rows of shops 12, 12
        // and 7 give one line for 12, then one for 7.
        java.util.Set<String> shops = new java.util.LinkedHashSet<>();
        for (com.privalio.model.cart.CartItem item : new CartDatabase(context).getCartItems("")) {
            shops.add(item.getShopId());
        }
        for (String shop : shops) {
            // A shop id that is not a decimal int throws NumberFormatException here.
            int shopId = Integer.parseInt(shop);
            String category = info instanceof com.privalio.domain.cart.DeliveryInfo
                    && ((com.privalio.domain.cart.DeliveryInfo) info).getShopId() == shopId
                    ? ((com.privalio.domain.cart.DeliveryInfo) info).getServiceChannel() : null;
            lines.add(new com.privalio.domain.order.CartItem(shopId, category));
        }
        return lines;
    }

    public static final class CartData {
        private final List<CartItem> items;

        CartData(List<CartItem> items) {
            this.items = items;
        }

        public List<CartItem> getItems() {
            return items;
        }
    }

    /** What the app holds for [context]'s screen (the category tabs of the shop lists). */
    public static Lists from(Context context) {
        return new Lists(context.getApplicationContext());
    }

    /** The lists the app loaded at its start (main data), as the list screens' tabs take them. */
    public static final class Lists {
        private final Context app;

        Lists(Context app) {
            this.app = app;
        }

        /** The app's shop categories (empty before the main data came). */
        public List<com.galradex.json.main.CategoryItem> getItems() {
            // Categories come only from a BDApplication. Otherwise, or while it holds none, an
            // empty list comes back.
            List<com.galradex.json.main.CategoryItem> items = app instanceof com.renrinex.BDApplication
                    ? ((com.renrinex.BDApplication) app).getCategoryInfoData() : null;
            // A fresh copy on every call, so callers can change it without touching the
            // application's list.
            return items == null ? new ArrayList<>() : new ArrayList<>(items);
        }

        /** The categories whose franchises the franchise screen lists (the app's categories). */
        public List<com.galradex.json.main.CategoryItem> getFranchiseList() {
            return getItems();
        }
    }
}
