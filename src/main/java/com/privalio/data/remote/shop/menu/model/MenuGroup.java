/*
 * Holds a name, a remark and a list of menus, all set once in the constructor. getMenus returns
 * the list that was passed in, not a copy, so changes made through either reference show in both,
 * and null values are kept as given.
 */
package com.privalio.data.remote.shop.menu.model;

import com.privalio.api.model.menu.detail.item.Menu2;

import java.util.List;

/** One group of a menu board: its name, the remark shown under it and its menus. */
public class MenuGroup {

    private final String name;
    private final String remark;
    private final List<Menu2> menus;

    public MenuGroup(String name, String remark, List<Menu2> menus) {
        this.name = name;
        this.remark = remark;
        this.menus = menus;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public List<Menu2> getMenus() {
        return menus;
    }
}
