/*
 * Holds one cart row. Identity fields are fixed at construction, while the count and selection
 * flag change through the setters. getUnitPrice derives one unit's price from the option choices
 * alone; there is no base price.
 */
package com.privalio.model.cart;

import com.privalio.api.model.menu.detail.item.MenuImage;

import java.util.List;

/**
 * A menu put in the cart: how many, whether it is ticked for the order, the option choices and
 * the menu's photos.
 */
public class CartItem {

    private final long id;
    private final String shopId;
    private final int menuId;
    private final String name;
    private int count;
    private boolean selected;
    private final List<CartOption> options;
    private final List<MenuImage> menuImages;
    private final boolean adultOnly;

    public CartItem(long id, String shopId, int menuId, String name, int count, boolean selected,
                    List<CartOption> options, List<MenuImage> menuImages, boolean adultOnly) {
        this.id = id;
        this.shopId = shopId;
        this.menuId = menuId;
        this.name = name;
        this.count = count;
        this.selected = selected;
        // The lists are kept as passed, not copied, so the caller's later changes to them show in
        // the item.
        this.options = options;
        this.menuImages = menuImages;
        this.adultOnly = adultOnly;
    }

    public long getId() {
        return id;
    }

    public String getShopId() {
        return shopId;
    }

    public int getMenuId() {
        return menuId;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<CartOption> getOptions() {
        return options;
    }

    public List<MenuImage> getMenuImages() {
        return menuImages;
    }

    public boolean isAdultOnly() {
        return adultOnly;
    }

    /** The price of one of this menu with its choices. */
    public int getUnitPrice() {
        // Adds every price of every chosen option: options priced {5000} and {0, 1000} give 6000,
        // and an item without options costs 0. count is not applied here.
        int price = 0;
        for (CartOption option : options) {
            for (int p : option.getPrices()) {
                price += p;
            }
        }
        return price;
    }
}
