/*
 * Immutable holder of the shop number and menu number for a liquor agreement popup; both are set
 * once in the constructor and only read afterwards.
 */
package com.privalio.ui.menu.eatout.liqourorder;

/** The shop and the menu the liquor agreement is asked for. */
public class LiquorMenuRequest {

    private final String shopNumber;
    private final String menuNumber;

    public LiquorMenuRequest(String shopNumber, String menuNumber) {
        this.shopNumber = shopNumber;
        this.menuNumber = menuNumber;
    }

    public String getShopNumber() {
        return shopNumber;
    }

    public String getMenuNumber() {
        return menuNumber;
    }
}
