/*
 * Builds a platform AlertDialog from Params, given either directly or made by Builder from string
 * resources; only the Builder path sets dismiss and cancel listeners.
 */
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

    /**
     * [Params] with the button texts as string resources (0: no cancel button) and a listener for
     * when the dialog goes away.
     */
    class Builder(
        val title: String?,
        val message: String?,
        val subMessage: String?,
        val confirmText: Int,
        val cancelText: Int,
        val onConfirm: DialogInterface.OnClickListener?,
        val onCancel: DialogInterface.OnClickListener?,
        val onDismiss: DialogInterface.OnDismissListener?,
        val onCancelled: DialogInterface.OnCancelListener?
    ) {
        /**
         * Icon and image are always 0 here; a cancelText of 0 gives a null cancel text, so init
         * adds no negative button.
         */
        fun params(context: Context) = Params(title, message, subMessage, 0, 0, context.getString(confirmText),
            if (cancelText != 0) context.getString(cancelText) else null, onConfirm, onCancel)
    }

    /**
     * The primary constructor, init included, runs first, and the two listeners are set after it.
     */
    constructor(context: Context, builder: Builder) : this(context, builder.params(context)) {
        setOnDismissListener(builder.onDismiss)
        setOnCancelListener(builder.onCancelled)
    }

    init {
        setTitle(params.title)
        // For example, message "Saved" with subMessage "Later" shows "Saved\n\nLater", while a
        // null or empty subMessage shows the message alone.
        setMessage(if (params.subMessage.isNullOrEmpty()) params.message else params.message + "\n\n" + params.subMessage)
        if (params.iconRes != 0) setIcon(params.iconRes)
        // The positive button always exists; with a null listener a tap still closes the dialog.
        setButton(BUTTON_POSITIVE, params.confirmText, params.onConfirm)
        if (params.cancelText != null) setButton(BUTTON_NEGATIVE, params.cancelText, params.onCancel)
    }
}
