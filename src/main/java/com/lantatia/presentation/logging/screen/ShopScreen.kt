/*
 * Each constant carries the string the logs use for its screen.
 */
package com.lantatia.presentation.logging.screen

/** The mart screens that screen logs name. */
enum class ShopScreen(val value: String) {
    EXHIBITION("exhibition")
}
