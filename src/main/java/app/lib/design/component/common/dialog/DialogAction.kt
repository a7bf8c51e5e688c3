package app.lib.design.component.common.dialog

import android.content.DialogInterface

/** The positive button of a password dialog (either form, [index] 0 or 1): the typed password goes to its listener. */
class DialogAction(private val index: Int, private val dialog: PasswordDialog) : DialogInterface.OnClickListener {

    override fun onClick(d: DialogInterface?, which: Int) {
        when (index) {
            0, 1 -> dialog.params.onPasswordEntered?.invoke(dialog.passwordInput?.text.orEmpty())
        }
        d?.dismiss()
    }
}
