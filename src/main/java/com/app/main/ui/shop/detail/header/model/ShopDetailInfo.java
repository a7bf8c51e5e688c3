/*
 * A holder whose fields never change, filled by the presenter from the stored reply and printed
 * line by line by ShowShopInfoAction; the presenter passes "" for any missing key.
 */
package com.app.main.ui.shop.detail.header.model;

/** What the shop's info dialog shows: its name, category, address, phone and opening hours. */
public class ShopDetailInfo {
    public final String shopName;
    public final String categoryName;
    public final String address;
    public final String phoneNumber;
    public final String openingHours;

    public ShopDetailInfo(String shopName, String categoryName, String address, String phoneNumber, String openingHours) {
        this.shopName = shopName;
        this.categoryName = categoryName;
        this.address = address;
        this.phoneNumber = phoneNumber;
        this.openingHours = openingHours;
    }
}
