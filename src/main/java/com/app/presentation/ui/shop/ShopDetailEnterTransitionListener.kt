/*
 * Listens to one transition and calls ShopDetailListener.restoreAndShow once, when the transition
 * ends or is cancelled.
 */
package com.app.presentation.ui.shop

import android.transition.Transition

/**
 * Ends the shop page's enter transition from a list row: the name and photo shown during it give way to
 * the shop page itself.
 */
class ShopDetailEnterTransitionListener(private val listener: ShopDetailListener) : Transition.TransitionListener {

    private var done = false

    override fun onTransitionEnd(transition: Transition) {
        transition.removeListener(this)
        // The done flag keeps restoreAndShow to a single call, even if both end and cancel arrive.
        if (!done) {
            done = true
            listener.restoreAndShow()
        }
    }

    /**
     * A cancelled transition still shows the shop page.
     */
    override fun onTransitionCancel(transition: Transition) = onTransitionEnd(transition)

    override fun onTransitionStart(transition: Transition) {}

    override fun onTransitionPause(transition: Transition) {}

    override fun onTransitionResume(transition: Transition) {}
}
