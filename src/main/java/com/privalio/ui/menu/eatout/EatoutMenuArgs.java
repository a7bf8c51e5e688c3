/*
 * Serializable holder for the eat-out menu screen's start values, all fixed at construction. The
 * two-argument constructor supplies ids only and leaves shop, menu and minimum order null.
 */
package com.privalio.ui.menu.eatout;

import com.privalio.api.model.menu.detail.Shop;
import com.privalio.api.model.menu.detail.item.Menu2;

import java.io.Serializable;

/**
 * What the eat-out menu screen is opened with ("extraData"): the shop and the menu, by number (the
 * screen loads them) or as objects already loaded (shown as they are), and the shop's minimum order.
 */
public class EatoutMenuArgs implements Serializable {

    private final String shopId;
    private final String menuCode;
    private final Shop shop;
    private final Menu2 menu;
    /**
     * Kept as text and handed unchanged to the cart row.
     */
    private final String minOrderAmount;

    public EatoutMenuArgs(String shopId, String menuCode) {
        this(shopId, menuCode, null, null, null);
    }

    public EatoutMenuArgs(String shopId, String menuCode, Shop shop, Menu2 menu, String minOrderAmount) {
        this.shopId = shopId;
        this.menuCode = menuCode;
        this.shop = shop;
        this.menu = menu;
        this.minOrderAmount = minOrderAmount;
    }

    public String getShopId() {
        return shopId;
    }

    public String getMenuCode() {
        return menuCode;
    }

    public Shop getShop() {
        return shop;
    }

    public Menu2 getMenu() {
        return menu;
    }

    public String getMinOrderAmount() {
        return minOrderAmount;
    }

    /** True when the shop and menu came along (nothing to load). */
    public boolean isLoaded() {
        // Needs both objects: if either is null, the presenter fetches by id instead, and a
        // minimum order on its own does not count.
        return shop != null && menu != null;
    }
}
