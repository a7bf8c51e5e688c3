/*
 * Holds the one category text of review report logs, and every property and call form returns that
 * same text.
 */
package com.lantatia.analytics

/** The category of a mart review report log. The text is read as value or key, as property or call. */
enum class EventCategories(private val text: String) {
    PRODUCT_REVIEW("productReview");

    val value: String get() = text
    val key: String get() = text

    fun value(): String = text
    fun key(): String = text
}
