/*
 * Shows the payment web page. On any load error it replaces the base error handling with a dialog
 * whose only choices are to retry the page or close the activity.
 */
package com.privalio.presentation.ui.web

import android.content.DialogInterface
import android.webkit.WebView
import app.common.design.widget.dialog.popup.AlertDialog
import com.privalio.presentation.webview.BaseWebActivity
import com.renrinex.R

class PaymentWebActivity : BaseWebActivity() {

    override fun onReceivedError(
        view: WebView,
        errorCode: Int,
        description: String,
        failingUrl: String
    ) {
        val retryListener = DialogInterface.OnClickListener { _, _ ->
            reload()
        }
        val closeListener = DialogInterface.OnClickListener { _, _ -> finish() }
        val alertDialog = AlertDialog(
            this,
            AlertDialog.Params(
                R.string.webview_error_time_out,
                R.string.refresh,
                null,
                null,
                R.string.close,
                retryListener,
                closeListener,
                17
            )
        )
        // Not cancelable, so neither back nor an outside touch dismisses it; the user must pick
        // refresh or close.
        alertDialog.setCancelable(false)
        alertDialog.show()
    }
}
