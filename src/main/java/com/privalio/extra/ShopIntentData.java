/*
 * Carries a shop id, a title and a tab index to the franchise screen as one Serializable value,
 * fixed at construction; the receiving screen decides what each index selects.
 */
package com.privalio.extra;

import java.io.Serializable;

/** What a list hands the franchise screen under "extraData": the franchise's number, its name and the tab to open. */
public class ShopIntentData implements Serializable {

    private final String shopId;
    private final String title;
    private final int tabIndex;

    public ShopIntentData(String shopId, String title, int tabIndex) {
        this.shopId = shopId;
        this.title = title;
        this.tabIndex = tabIndex;
    }

    public String getShopId() {
        return shopId;
    }

    public String getTitle() {
        return title;
    }

    public int getTabIndex() {
        return tabIndex;
    }
}
