/*
 * Every accessor returns the same text, for example "productReview" for PRODUCT_REVIEW.
 */
package com.lantatia.analytics

/** The category of a mart log event. The text is read as value or key, as property or call. */
enum class CategoryName(private val text: String) {
    EXHIBITIONS("exhibitions"),
    PRODUCT_REVIEW("productReview");

    val value: String get() = text
    val key: String get() = text

    fun value(): String = text
    fun key(): String = text
}
