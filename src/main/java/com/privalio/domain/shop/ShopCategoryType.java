/*
 * Each constant carries a code string; the NORMAL and CLOSED codes name ShopRepository's normal
 * and closed sections.
 */
package com.privalio.domain.shop;

/** The kind of a section of a shop list, as its header shows it; any other code is an ad section. */
public enum ShopCategoryType {
    NORMAL("normal"),
    SORTED("sorted"),
    CLOSED("closed"),
    EATOUT("eatout");

    public final String code;

    ShopCategoryType(String code) {
        this.code = code;
    }
}
