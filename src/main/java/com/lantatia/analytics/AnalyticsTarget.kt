/*
 * All four accessors return the one constructor text, so BNR gives "bnr" as value and as key
 * alike.
 */
package com.lantatia.analytics

/** What a mart catalog log event is about. The text is read as value or key, as property or call. */
enum class AnalyticsTarget(private val text: String) {
    BNR("bnr"),
    CARD("card"),
    CATALOG("catalog"),
    MD("md"),
    PRODUCT("product"),
    SORT("sort");

    val value: String get() = text
    val key: String get() = text

    fun value(): String = text
    fun key(): String = text
}
