/*
 * Marks the permission notice as confirmed, using the shared preferences file and key that
 * IntroPresenter defines, so the intro reads the same flag.
 */
package app.core.ui.intro

import android.content.Context
import core.main.presentation.feature.gateway.intro.IntroPresenter

/** The permission notice's presenter: the confirm button marks the notice as seen. */
class PermissionCheckPresenter(private val view: PermissionCheckView, private val context: Context) {

    fun onConfirmClicked() {
        // apply() writes in the background; a second click just writes true again.
        context.getSharedPreferences(IntroPresenter.PREFS, Context.MODE_PRIVATE).edit()
            .putBoolean(IntroPresenter.KEY_PERMISSION_ASKED, true).apply()
    }
}
