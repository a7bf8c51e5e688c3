/*
 * Wraps the screen's state Bundle so that marketingConfirmPending reads and writes straight
 * through to it; a key that is absent reads as false.
 */
package core.main.setting.screen.state

import android.os.Bundle

/** What the settings screen keeps across recreation, in the activity's state bundle. */
class SettingSavedState(private val bundle: Bundle) {
    var marketingConfirmPending: Boolean
        get() = bundle.getBoolean(KEY_MARKETING_CONFIRM_PENDING, false)
        set(value) = bundle.putBoolean(KEY_MARKETING_CONFIRM_PENDING, value)

    companion object {
        private const val KEY_MARKETING_CONFIRM_PENDING = "setting_marketing_confirm_pending"
    }
}
