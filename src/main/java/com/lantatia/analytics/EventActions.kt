/*
 * Its one constant, REGISTER, returns "register" from every accessor.
 */
package com.lantatia.analytics

/** What the user did, in a mart review report log. The text is read as value or key, as property or call. */
enum class EventActions(private val text: String) {
    REGISTER("register");

    val value: String get() = text
    val key: String get() = text

    fun value(): String = text
    fun key(): String = text
}
