/*
 * Extension that skips the action once the activity is finishing or already destroyed.
 */
package com.privalio.ui.setting

import android.app.Activity

/** Runs a screen action (a dialog) only while the screen can still show it. */
fun Activity.runAction(action: () -> Unit) {
    if (!isFinishing && !isDestroyed) action()
}
