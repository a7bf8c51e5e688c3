/*
 * Lets a host ask a screen part to reload its content.
 */
package com.privalio.presentation.feature.common

/** A screen part that can load its content again (after a location change or a new intent). */
interface Refreshable {
    fun refresh()
}
