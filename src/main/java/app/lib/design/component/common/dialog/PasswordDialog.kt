package app.lib.design.component.common.dialog

import android.content.Context
import app.lib.design.component.common.dialog.model.PasswordInputModel

/** Asks for the member's password; its positive button hands what was typed to [Params.onPasswordEntered]. */
class PasswordDialog(context: Context, override val params: Params) : BaseDialog(context, params) {

    class Params : BaseDialog.Params() {
        var hint: String = ""
        var onPasswordEntered: ((String) -> Unit)? = null
        var inputType: Int = 0
        var maxLength: Int = 0
    }

    /** The field of the shown dialog. */
    var passwordInput: PasswordInputModel? = null
}
