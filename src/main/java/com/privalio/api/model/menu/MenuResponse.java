/*
 * Gson model of the shop detail answer: the shop, its name, the minimum order amount and the
 * menus. The getters fill gaps. The name falls back to the shop's own, the menu list is never
 * null, and getMenu searches that list by id.
 */
package com.privalio.api.model.menu;

import com.google.gson.annotations.SerializedName;
import com.privalio.api.model.menu.detail.Shop;
import com.privalio.api.model.menu.detail.item.Menu2;

import java.util.ArrayList;
import java.util.List;

/** A shop's detail with its menus, as the shop detail API sends it (v2/shop/{shopNo}/detail). */
public class MenuResponse {

    @SerializedName("Shop_Info")
    private Shop shop;

    @SerializedName("Shop_Nm")
    private String shopName;

    /**
     * Kept as the string the server sends; it is not parsed here.
     */
    @SerializedName("Min_Ord_Price")
    private String minOrderAmount;

    @SerializedName("Food_Box")
    private List<Menu2> menus;

    public MenuResponse() {
    }

    public MenuResponse(Shop shop, String shopName, String minOrderAmount, List<Menu2> menus) {
        this.shop = shop;
        this.shopName = shopName;
        this.minOrderAmount = minOrderAmount;
        this.menus = menus;
    }

    public Shop getShop() {
        return shop;
    }

    /** The shop's name; the shop's own one when the response leaves it out. */
    public String getShopName() {
        // shopName wins when present, and with no shop either the result is null; the shop's name
        // is read only when shopName is null and a shop is present.
        return shopName != null || shop == null ? shopName : shop.getName();
    }

    public String getMinOrderAmount() {
        return minOrderAmount;
    }

    public List<Menu2> getMenus() {
        // A missing list yields a new empty list on every call, so items added to it are lost.
        return menus != null ? menus : new ArrayList<>();
    }

    /** The menu of [menuId], or null when the shop has none of that id. */
    public Menu2 getMenu(String menuId) {
        // Linear scan that returns the first match; a null menuId or a menu without an id never
        // matches.
        for (Menu2 menu : getMenus()) {
            if (menu.getId() != null && menu.getId().equals(menuId)) {
                return menu;
            }
        }
        return null;
    }
}
