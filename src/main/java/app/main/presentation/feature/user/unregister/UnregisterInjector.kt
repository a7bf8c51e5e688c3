/*
 * Plain injector for the unregister screen. For a UserUnregisterActivity it builds the presenter
 * with the activity as both view and context and returns true. Any other target is left untouched
 * and false is returned.
 */
package app.main.presentation.feature.user.unregister

import app.di.android.support.PlainInjector
import com.privalio.presentation.ui.user.unregister.UserUnregisterActivity

/** The unregister screen's presenter, made in plain code. */
class UnregisterInjector : PlainInjector {
    override fun inject(target: Any): Boolean {
        if (target !is UserUnregisterActivity) return false
        target.presenter = UnregisterPresenter(target, target)
        return true
    }
}
