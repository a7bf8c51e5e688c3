/*
 * Has a single member, so any screen can act as a logger by naming itself.
 */
package app.feature.common.data.logger

/** A screen's analytics logger; screenName() names the screen in every event it sends. */
interface AppLogger {
    fun screenName(): String
}
