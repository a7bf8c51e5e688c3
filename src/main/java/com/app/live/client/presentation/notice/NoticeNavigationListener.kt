/*
 * Finishes the given activity on any click of the view it is set on.
 */
package com.app.live.client.presentation.notice

import android.app.Activity
import android.view.View

/** The toolbar's back arrow closes the notice list. */
class NoticeNavigationListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View) = activity.finish()
}
