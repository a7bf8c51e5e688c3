/*
 * Turns screen calls into Analytics calls, all under the category "tracker", each with an action
 * string for its kind. A single shared instance with no fields of its own serves every screen, so
 * calls may come in any order. Lists of shops are reduced to their count by items(), and cart
 * events to their fields by event(). Those maps are fresh, so each method then adds its own keys
 * before logging.
 */
package com.privalio.analytics.tracker;

import com.privalio.analytics.event.cart.AnalyticsEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.domain.analytics.Analytics;

/**
 * The screens' analytics calls of the classic screens: screens seen (with the shops listed on
 * them), tabs changed, shops clicked and cart changes. Each call becomes one event of the app's
 * {@link Analytics}.
 */
public class AnalyticsTracker {

    /**
     * Category shared by every call below; visible within the package.
     */
    static final String CATEGORY = "tracker";

    /**
     * Created eagerly; since the class keeps no fields, sharing it carries no state between
     * screens.
     */
    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    public void trackScreen(String screenName) {
        // Sends no parameters at all, unlike the list overload, which always sends at least a
        // count.
        Analytics.logScreen(screenName, CATEGORY, "screen", null);
    }

    /** A screen with the items (shops) shown on it. */
    public void trackScreen(String screenName, List<?> items) {
        Analytics.logScreen(screenName, CATEGORY, "screen", items(items));
    }

    /**
     * Logs exactly what trackScreen(String) logs.
     */
    public void sendScreen(String screenName) {
        trackScreen(screenName);
    }

    public void trackItems(String screenName, List<?> items) {
        // Logged as an event with the action "items", not as a screen view.
        Analytics.logEvent(screenName, CATEGORY, "items", items(items));
    }

    public void trackScreenExit(String screenName, List<?> items) {
        Analytics.logEvent(screenName, CATEGORY, "exit", items(items));
    }

    public void trackDeepLink(String path) {
        // The path itself is the event's name; nothing else is sent.
        Analytics.logEvent(path, CATEGORY, "deeplink", null);
    }

    public void trackShopImages() {
        // Fixed screen name, logged as a screen view with no parameters.
        Analytics.logScreen("/ShopImages", CATEGORY, "screen", null);
    }

    public void sendEvent(String screenName, AnalyticsEvent event) {
        // A null event still logs, with an empty parameter map.
        Analytics.logEvent(screenName, CATEGORY, "event", event(event));
    }

    /** A tab change: the tab left and its items, the tab opened. */
    public void trackTabSelected(String currentTab, String previousTab, List<?> previousItems) {
        // Starts from the previous tab's item count and adds the previous tab's name, and the
        // event is named after the tab now shown; e.g. leaving "Chicken" with 12 shops for "Pizza"
        // logs Pizza with count 12 and previous Chicken.
        Map<String, Object> params = items(previousItems);
        params.put("previous", previousTab);
        Analytics.logEvent(currentTab, CATEGORY, "tab", params);
    }

    public void trackTabSelected(String currentTab, String previousTab, String category, List<?> previousItems,
                                 String userId) {
        // Same as the three-argument form plus category and user; null values are stored as they
        // are, since HashMap accepts them.
        Map<String, Object> params = items(previousItems);
        params.put("previous", previousTab);
        params.put("category", category);
        params.put("user", userId);
        Analytics.logEvent(currentTab, CATEGORY, "tab", params);
    }

    public void logShopClick(String screenName, Object shop, int position) {
        Map<String, Object> params = new HashMap<>();
        // String.valueOf turns a null shop into "null" and otherwise uses its toString, so what
        // gets logged depends on that class's toString.
        params.put("shop", String.valueOf(shop));
        params.put("position", position);
        // Goes to logClickEvent rather than logEvent, with the action "shop".
        Analytics.logClickEvent(screenName, CATEGORY, "shop", params);
    }

    public void logRankingTabSelected(String currentPage, String previousPage, List<?> previousShops) {
        // The ranking and favourite tab and exit methods log exactly what trackTabSelected and
        // trackScreenExit log.
        trackTabSelected(currentPage, previousPage, previousShops);
    }

    public void logRankingPageExit(String pageName, List<?> shops) {
        trackScreenExit(pageName, shops);
    }

    public void logFavoriteTabSelected(String currentPage, String previousPage, List<?> previousShops) {
        trackTabSelected(currentPage, previousPage, previousShops);
    }

    public void logFavoritePageExit(String pageName, List<?> shops) {
        trackScreenExit(pageName, shops);
    }

    public void trackAddToCart(String screenName, Object shop, Object deliveryInfo, AnalyticsEvent event) {
        // The event's fields go in first, and "shop" and "delivery" are added after them; event()
        // uses neither key, so nothing is overwritten.
        Map<String, Object> params = event(event);
        params.put("shop", String.valueOf(shop));
        params.put("delivery", String.valueOf(deliveryInfo));
        Analytics.logEvent(screenName, CATEGORY, "add_to_cart", params);
    }

    public void trackCart(String screenName, Object cart, Object deliveryInfo, AnalyticsEvent event) {
        // As with add_to_cart, the "cart" and "delivery" keys do not clash with the event's five
        // keys.
        Map<String, Object> params = event(event);
        params.put("cart", String.valueOf(cart));
        params.put("delivery", String.valueOf(deliveryInfo));
        Analytics.logEvent(screenName, CATEGORY, "cart", params);
    }

    public void trackCartDelete(String screenName, Object cart, Object deliveryInfo) {
        // No AnalyticsEvent here: only the cart and delivery descriptions are sent.
        Map<String, Object> params = new HashMap<>();
        params.put("cart", String.valueOf(cart));
        params.put("delivery", String.valueOf(deliveryInfo));
        Analytics.logEvent(screenName, CATEGORY, "remove_from_cart", params);
    }

    /**
     * Only the size is kept, never the items, and null counts as 0; a new map is returned each
     * time so callers can add their own keys.
     */
    private static Map<String, Object> items(List<?> items) {
        Map<String, Object> params = new HashMap<>();
        params.put("count", items == null ? 0 : items.size());
        return params;
    }

    /**
     * A null event gives an empty map; otherwise all five fields are put even when null, and
     * "options" holds the event's read-only list.
     */
    private static Map<String, Object> event(AnalyticsEvent event) {
        Map<String, Object> params = new HashMap<>();
        if (event != null) {
            params.put("name", event.getName());
            params.put("price", event.getPrice());
            params.put("quantity", event.getQuantity());
            params.put("category", event.getCategoryId());
            params.put("options", event.getOptionIds());
        }
        return params;
    }
}
