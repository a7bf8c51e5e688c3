/*
 * Holds the one event name of review report logs, and every property and call form returns it
 * unchanged.
 */
package com.lantatia.analytics

/** The name of a mart review report log event. The text is read as value or key, as property or call. */
enum class EventNames(private val text: String) {
    REVIEW_REPORT("reviewReport");

    val value: String get() = text
    val key: String get() = text

    fun value(): String = text
    fun key(): String = text
}
