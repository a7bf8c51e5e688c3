/*
 * Marks a list header as a titled row or a plain gap. withTitle stores the title on the enum
 * constant itself, so every use of TITLE shows the last title set.
 */
package com.privalio.model.shop;

/**
 * The header drawn above a shop row of the classic lists: a title (the group's name, e.g. "favourites")
 * or a plain gap.
 */
public enum ShopHeader {
    TITLE,
    BLANK;

    private String title;

    public String getTitle() {
        return title;
    }

    /** The text a TITLE header shows. */
    public ShopHeader withTitle(String title) {
        this.title = title;
        return this;
    }
}
