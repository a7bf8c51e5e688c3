/*
 * Bundles what opening the menu screen needs into one Serializable value. A caller holding the
 * menu and shop passes them through the full constructor with fetchRequired false. A caller
 * holding only ids uses fetching, which marks the menu to be fetched. The fields are only read
 * after construction.
 */
package com.privalio.extra;

import com.privalio.api.model.menu.detail.Shop;
import com.privalio.api.model.menu.detail.item.Menu2;

import java.io.Serializable;

/**
 * What the menu screen is opened with ("extraData"): the shop and menu ids and names, the menu and
 * shop when the caller has them (else fetchRequired asks the back end), the minimum order and,
 * from a category listing, the category.
 */
public class MenuIntentData implements Serializable {

    private String shopId;
    private String shopName;
    private String menuId;
    private Menu2 menu;
    private Shop shop;
    private String minOrderAmount;
    private String categoryCode;
    private String categoryName;
    private boolean fetchRequired;

    public MenuIntentData(String shopId, String shopName, String menuId, Menu2 menu, Shop shop, String minOrderAmount,
                          String categoryCode, String categoryName, boolean fetchRequired) {
        this.shopId = shopId;
        this.shopName = shopName;
        this.menuId = menuId;
        this.menu = menu;
        this.shop = shop;
        this.minOrderAmount = minOrderAmount;
        this.categoryCode = categoryCode;
        this.categoryName = categoryName;
        this.fetchRequired = fetchRequired;
    }

    /** Only the ids: the menu is fetched. */
    public static MenuIntentData fetching(String shopId, String menuId) {
        // Every field but the two ids is null here, so a screen opened this way gets null from
        // those getters and must rely on fetchRequired being true.
        return new MenuIntentData(shopId, null, menuId, null, null, null, null, null, true);
    }

    public String getShopId() { return shopId; }
    public String getShopName() { return shopName; }
    public String getMenuId() { return menuId; }
    public Menu2 getMenu() { return menu; }
    public Shop getShop() { return shop; }
    public String getMinOrderAmount() { return minOrderAmount; }
    public String getCategoryCode() { return categoryCode; }
    public String getCategoryName() { return categoryName; }
    public boolean isFetchRequired() { return fetchRequired; }
}
