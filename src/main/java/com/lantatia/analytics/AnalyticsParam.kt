/*
 * The suffix exists only in the constant name; the key sent is the text, so PRODUCT_POSITION_I
 * gives "productPosition" and SOLD_OUT_B_SMALL gives "soldout". All four accessors return that
 * same text.
 */
package com.lantatia.analytics

/** The keys of a mart catalog log event's parameters (suffix: S text, I number, B yes/no, A list). The text is read as value or key, as property or call. */
enum class AnalyticsParam(private val text: String) {
    BNR_ID_S("bnrId"),
    BNR_INDEX_S("bnrIndex"),
    BNR_TYPE_S("bnrType"),
    CATALOG_ID_S("catalogId"),
    CATALOG_NAME_S("catalogName"),
    CLK_CATALOG_ID_S("clkCatalogId"),
    FAVORITE_B("favorite"),
    IMPRESSIONS_A("impressions"),
    MAX_POSITION_I("maxPosition"),
    PREV_SCREEN_S("prevScreen"),
    PRODUCT_ID_S("productId"),
    PRODUCT_POSITION_I("productPosition"),
    PRODUCT_TYPE_S("productType"),
    SHOP_NO_S("shopNo"),
    SOLD_OUT_B_SMALL("soldout");

    val value: String get() = text
    val key: String get() = text

    fun value(): String = text
    fun key(): String = text
}
