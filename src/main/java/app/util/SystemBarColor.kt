/*
 * Maps each app status bar look onto a StatusBarStyles value.
 */
package app.util

import app.main.util.StatusBarStyles

/** The app's status bar looks. */
enum class SystemBarColor(val style: StatusBarStyles) {
    STANDARD(StatusBarStyles.DEFAULT)
}
