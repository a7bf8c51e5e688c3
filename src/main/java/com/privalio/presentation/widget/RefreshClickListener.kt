/*
 * Forwards a tap on the refresh button to the snackbar's refresh listener, and does nothing while
 * that listener is unset.
 */
package com.privalio.presentation.widget

import android.view.View

/** The refresh button of [OfflineSnackbar]: hands the tap to the snackbar's listener. */
class RefreshClickListener(private val snackbar: OfflineSnackbar) : View.OnClickListener {
    override fun onClick(v: View) {
        snackbar.onRefreshButtonClickListener?.onRefreshClick()
    }
}
