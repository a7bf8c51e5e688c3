package app.platform.ui.component.dialog.basic

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/**
 * A message with up to two buttons: a title, the message and a sub-message (empty for none),
 * icon and image resources (0 for none), the confirm text, an optional cancel text, and what
 * each button and dismissing run.
 */
class MessageDialog(context: Context, params: Params) : AlertDialog(context) {

    class Params(
        val title: String?,
        val message: String?,
        val subMessage: String?,
        val iconRes: Int,
        val imageRes: Int,
        val confirmText: String,
        val cancelText: String?,
        val onConfirm: DialogInterface.OnClickListener?,
        val onCancel: DialogInterface.OnClickListener?
    )

    init {
        setTitle(params.title)
        setMessage(if (params.subMessage.isNullOrEmpty()) params.message else params.message + "\n\n" + params.subMessage)
        if (params.iconRes != 0) setIcon(params.iconRes)
        setButton(BUTTON_POSITIVE, params.confirmText, params.onConfirm)
        if (params.cancelText != null) setButton(BUTTON_NEGATIVE, params.cancelText, params.onCancel)
    }
}
