/*
 * Immutable holder of one menu dish row: a menu number and name as text, and the price as a whole
 * int left unformatted for the binder.
 */
package com.privalio.presentation.ui.shop.detail.contents.menu.model;

import com.privalio.widget.recyclerview.item.RecyclerItem;

/** One dish row of the shop's menu: its number, name and price. */
public class MenuFoodItem implements RecyclerItem {
    private final String menuNo;
    private final String name;
    private final int price;

    public MenuFoodItem(String menuNo, String name, int price) {
        this.menuNo = menuNo;
        this.name = name;
        this.price = price;
    }

    public String getMenuNo() { return menuNo; }
    public String getName() { return name; }
    public int getPrice() { return price; }
}
