/*
 * Each constant wraps one string that all four accessors return unchanged, so REGISTER gives
 * "register" whichever accessor is used.
 */
package com.lantatia.analytics

/** What the user did, in a mart review log. The text is read as value or key, as property or call. */
enum class ActionName(private val text: String) {
    NEXT_PRODUCT("nextProduct"),
    REGISTER("register"),
    RELOAD("reload"),
    SKIP("skip");

    val value: String get() = text
    val key: String get() = text

    fun value(): String = text
    fun key(): String = text
}
