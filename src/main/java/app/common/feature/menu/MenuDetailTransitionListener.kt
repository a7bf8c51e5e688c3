/*
 * Forwards the end of the menu detail screen's enter transition to its presenter.
 */
package app.common.feature.menu

import android.transition.Transition
import com.privalio.ui.menu.MenuDetailActivity

/** Tells the menu detail screen's presenter when the shared-element enter transition is over (ended or cancelled). */
class MenuDetailTransitionListener(private val activity: MenuDetailActivity) : Transition.TransitionListener {

    override fun onTransitionEnd(transition: Transition) {
        // Removed first so the presenter hears at most one end per registration, whether the
        // transition ended or was cancelled.
        transition.removeListener(this)
        activity.presenter.onEnterTransitionEnd()
    }

    override fun onTransitionCancel(transition: Transition) {
        // A cancelled transition still releases a waiting menu.
        onTransitionEnd(transition)
    }

    override fun onTransitionStart(transition: Transition) = Unit
    override fun onTransitionPause(transition: Transition) = Unit
    override fun onTransitionResume(transition: Transition) = Unit
}
