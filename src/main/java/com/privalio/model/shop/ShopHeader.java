package com.privalio.model.shop;

/**
 * The header drawn above a shop row of the classic lists: a title (the group's name, e.g. "favourites")
 * or a plain gap.
 */
public final class ShopHeader {
    public static final ShopHeader TITLE = new ShopHeader(null);
    public static final ShopHeader BLANK = new ShopHeader(null);

    private final String title;

    private ShopHeader(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /** A title header of its own that shows [title]. */
    public ShopHeader withTitle(String title) {
        return new ShopHeader(title);
    }
}
