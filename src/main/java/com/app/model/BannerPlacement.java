/*
 * Lists banner row positions; each constant carries the string sent as the banner request's
 * position, which getValue returns.
 */
package com.app.model;

/** Where a banner row stands; its value is the position the banner API is asked for (pstn). */
public enum BannerPlacement {
    MENU_DRAWER("MENU_DRAWER");

    private final String value;

    BannerPlacement(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
