/*
 * Registered on one FragmentManager, it acts after every back stack change.
 */
package com.privalio.navigation

import androidx.fragment.app.FragmentManager

/**
 * For screen readers: when the back stack changes, the fragment now on top is announced by moving
 * accessibility focus to its view.
 */
class BackStackListener(private val fragmentManager: FragmentManager) : FragmentManager.OnBackStackChangedListener {

    override fun onBackStackChanged() {
        // The last visible fragment in the manager's list is taken as the top one; with none
        // visible, or no view, nothing is sent.
        val top = fragmentManager.fragments.lastOrNull { it.isVisible } ?: return
        top.view?.sendAccessibilityEvent(android.view.accessibility.AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }
}
