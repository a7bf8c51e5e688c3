/*
 * Implementers supply a single read-only screen name string.
 */
package com.lantatia.presentation.common.screen

/** A mart screen's part (view model, logger) that names the screen in what it logs and opens. */
interface ScreenNameProvider {
    val screenName: String
}
