/*
 * Holds the one parameter key of review report logs, returned unchanged by every property and call
 * form.
 */
package com.lantatia.analytics

/** The keys of a mart review report log event's parameters. The text is read as value or key, as property or call. */
enum class ParamKeys(private val text: String) {
    REVIEW_ID_S("reviewId");

    val value: String get() = text
    val key: String get() = text

    fun value(): String = text
    fun key(): String = text
}
