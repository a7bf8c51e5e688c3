/*
 * Holds two lists set once in the constructor. The getters return the same list objects that were
 * passed in, so changing a list from outside changes the board, and a null list stays null.
 */
package com.privalio.data.remote.shop.menu.model;

import com.privalio.api.model.menu.detail.item.Menu2;

import java.util.List;

/** A shop's menu board: its recommended menus and its menu groups (drawn by MenuBoardView). */
public class MenuBoard {

    private final List<MenuGroup> groups;
    private final List<Menu2> recommendMenus;

    public MenuBoard(List<MenuGroup> groups, List<Menu2> recommendMenus) {
        this.groups = groups;
        this.recommendMenus = recommendMenus;
    }

    public List<MenuGroup> getGroups() {
        return groups;
    }

    public List<Menu2> getRecommendMenus() {
        return recommendMenus;
    }
}
