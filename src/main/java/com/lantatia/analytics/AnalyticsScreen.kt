/*
 * Every accessor returns the constructor text, so SORTING yields "sorting" as both value and key.
 */
package com.lantatia.analytics

/** The mart screen of a catalog log event. The text is read as value or key, as property or call. */
enum class AnalyticsScreen(private val text: String) {
    CATALOG("catalog"),
    SORTING("sorting");

    val value: String get() = text
    val key: String get() = text

    fun value(): String = text
    fun key(): String = text
}
