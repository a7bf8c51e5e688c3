/*
 * The two properties and two functions all return the same constructor text, so value and key
 * never differ; for example, SORT_TAP yields "sortTap".
 */
package com.lantatia.analytics

/** What the user did, in a mart catalog log. The text is read as value or key, as property or call. */
enum class AnalyticsAction(private val text: String) {
    CATALOG("catalog"),
    CATALOG_VIEW("catalogView"),
    FAVORITE_CLICK("favoriteClick"),
    PRODUCT("product"),
    PRODUCT_CLICK("productClick"),
    PRODUCT_VIEW("productView"),
    SORT_TAP("sortTap");

    val value: String get() = text
    val key: String get() = text

    fun value(): String = text
    fun key(): String = text
}
