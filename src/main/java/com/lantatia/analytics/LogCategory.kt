/*
 * Lists the categories a mart log event can carry; every accessor, getName() included, returns the
 * constructor text, so PRODUCT_DETAIL reads as "productDetail" whichever form is used.
 */
package com.lantatia.analytics

/** The category of a mart log event. The same text is read as value, key or eventName (eventValue for parameters). */
enum class LogCategory(val value: String) {
    PRODUCT("product"),
    PRODUCT_DETAIL("productDetail"),
    PRODUCT_SEARCH("productSearch"),
    SORT("sort"),
    TAB("tab");

    val key: String get() = value
    val eventName: String get() = value
    val eventValue: String get() = value

    fun getName(): String = value
}
