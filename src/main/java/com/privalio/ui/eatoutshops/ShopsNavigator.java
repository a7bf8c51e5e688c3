/*
 * Builds and reads the intents that lead into the eat-out lists and out to the cart, and keeps no
 * state. getTheme is what EatoutShopsPagerActivity calls to pick its starting tab.
 */
package com.privalio.ui.eatoutshops;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.privalio.ui.cart.CartActivity;

/**
 * The eat-out lists' ways in and out: their links (privalio://./eatoutShops[?theme=CODE], the
 * kitchen's privalio://./privalioKitchen), the theme a link asks for, and the cart.
 */
public class ShopsNavigator {

    /**
     * Link strings for the eat-out lists and the kitchen list.
     */
    public static final String EATOUT_SHOPS_LINK = "privalio://./eatoutShops";
    public static final String PRIVALIO_KITCHEN_LINK = "privalio://./privalioKitchen";
    /** The theme (its code) to show first, as an extra or the link's query parameter. */
    public static final String EXTRA_THEME = "theme";

    /** The theme [intent] asks for: its extra, else its link's parameter; null for none. */
    public String getTheme(Intent intent) {
        if (intent == null) {
            return null;
        }
        // An extra, when present, wins over the link's query parameter.
        String theme = intent.getStringExtra(EXTRA_THEME);
        Uri data = intent.getData();
        // isHierarchical is checked because Android's Uri.getQueryParameter throws on opaque URIs.
        if (theme == null && data != null && data.isHierarchical()) {
            theme = data.getQueryParameter(EXTRA_THEME);
        }
        return theme == null || theme.isEmpty() ? null : theme;
    }

    /** The eat-out lists, opening at [theme] (null: the first). */
    public Intent eatoutShops(Context context, String theme) {
        // A null theme stores a null extra, which getTheme reads back as null, so the lists open
        // at the first tab.
        return new Intent(context, EatoutShopsPagerActivity.class).putExtra(EXTRA_THEME, theme);
    }

    public void openCart(Activity activity) {
        activity.startActivity(new Intent(activity, CartActivity.class));
    }
}
