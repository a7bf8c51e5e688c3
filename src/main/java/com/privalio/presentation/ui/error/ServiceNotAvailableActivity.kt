/*
 * Shows a single confirm-only alert that names the unavailable service taken from the
 * "SERVICE_NAME" intent extra, or a generic message when that extra is missing or empty.
 * Dismissing the alert finishes the activity, which fades out.
 */
package com.privalio.presentation.ui.error

import android.os.Bundle

import com.renrinex.R

import com.privalio.presentation.base.BaseActivity
import app.common.design.widget.dialog.popup.AlertDialog

class ServiceNotAvailableActivity : BaseActivity() {

    override fun enterAnimationRes(): Int = -1

    override fun exitAnimationRes(): Int = -1

    override fun finishAnimationRes(): Int = R.anim.ani_activity_fade_out

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val serviceName = intent?.getStringExtra("SERVICE_NAME")

        val message: String?
        val messageRes: Int

        // A missing or empty extra selects the generic string resource; otherwise the name is
        // formatted into the specific message and the resource id is left at 0.
        if (serviceName.isNullOrEmpty()) {
            message = null
            messageRes = R.string.service_not_available
        } else {
            message = getString(R.string.service_name_not_available, serviceName)
            messageRes = 0
        }

        if (message == null && messageRes <= 0) {
            throw IllegalArgumentException("TextPopup : please set the message")
        }

        // The builder overload is picked by whether literal text or a resource id was chosen.
        val builder =
            if (message != null) {
                AlertDialog.Builder(message = message, positiveBtnText = R.string.confirm)
            } else {
                AlertDialog.Builder(message = messageRes, positiveBtnText = R.string.confirm)
            }

        val dialog = AlertDialog(
            context = this,
            param = builder
        )
        // Any dismissal, including the confirm button, closes this screen.
        dialog.setOnDismissListener { finish() }

        dialog.show()
    }

    companion object {
        val NONE = 0
    }
}
