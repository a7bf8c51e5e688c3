/*
 * An RxJava Action that, for index 0 or 1, casts the given object to UserUnregisterActivity and
 * starts HomeActivity with it as both context and launcher.
 */
package com.privalio.presentation.ui.user.unregister

import com.privalio.presentation.ui.home.HomeActivity

import io.reactivex.functions.Action

class NavigateHomeAction(private val index: Int,
                         private val activity: Any) : Action {
    override fun run() = when (index) {
        0, 1 -> (activity as UserUnregisterActivity).startActivity(HomeActivity.createIntent(activity, null, null))
        else -> throw NullPointerException()
    }
}
