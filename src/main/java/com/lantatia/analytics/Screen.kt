/*
 * Holds the one screen text "market", returned unchanged by every property and call form.
 */
package com.lantatia.analytics

/** The mart screens of log events. The text is read as value or key, as property or call. */
enum class Screen(private val text: String) {
    MARKET("market");

    val value: String get() = text
    val key: String get() = text

    fun value(): String = text
    fun key(): String = text
}
