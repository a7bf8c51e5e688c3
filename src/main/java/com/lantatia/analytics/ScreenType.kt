/*
 * Unlike its sibling enums, exposes its text only through value.
 */
package com.lantatia.analytics

/** The mart screens that a log event or a cart option popup names as its screen, read as value. */
enum class ScreenType(val value: String) {
    CATALOG("catalog"),
    PRODUCT_DETAIL("productDetail");
}
