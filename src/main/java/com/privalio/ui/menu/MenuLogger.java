/*
 * Sends menu-screen analytics events, each tagged with the shop id, menu id and eat-out flag fixed
 * at construction; the public methods differ only in the action name.
 */
package com.privalio.ui.menu;

import java.util.HashMap;
import java.util.Map;

import app.core.domain.analytics.Analytics;

/** The menu screen's events for one menu of one shop (eat-out menus apart). */
public class MenuLogger {

    private final String shopId;
    private final String menuId;
    private final boolean eatout;

    public MenuLogger(String shopId, String menuId, boolean eatout) {
        this.shopId = shopId;
        this.menuId = menuId;
        this.eatout = eatout;
    }

    private void log(String action) {
        // A fresh map for every event, so all three keys are always present, even when an id is
        // null.
        Map<String, Object> params = new HashMap<>();
        params.put("shopId", shopId);
        params.put("menuId", menuId);
        params.put("eatout", eatout);
        Analytics.logEvent("Menu", "Menu", action, params);
    }

    public void start() { log("MenuView"); }
    public void logAddToCartClick() { log("AddCartClk"); }
    public void logShareStart() { log("ShareClk"); }
}
