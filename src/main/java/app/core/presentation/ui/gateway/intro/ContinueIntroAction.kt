/*
 * Is a Runnable, so any code that takes one can resume the intro through the fragment presenter's
 * onPermissionChecked.
 */
package app.core.presentation.ui.gateway.intro

import com.privalio.presentation.ui.gateway.intro.IntroFragment

/** The permission notice was answered: the intro goes on. */
class ContinueIntroAction(private val fragment: IntroFragment) : Runnable {
    override fun run() = fragment.presenter.onPermissionChecked()
}
