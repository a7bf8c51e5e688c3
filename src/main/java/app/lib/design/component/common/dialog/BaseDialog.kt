package app.lib.design.component.common.dialog

import android.content.Context
import android.content.DialogInterface

/** A design dialog built from [params]: a message and a positive and a negative button (a text or a string resource). */
open class BaseDialog(val context: Context, open val params: Params) {

    open class Params {
        var message: String = ""
        var positiveTextRes: Int = 0
        var positiveText: String? = null
        var positiveListener: DialogInterface.OnClickListener? = null
        var negativeTextRes: Int = 0
        var negativeText: String? = null
        var negativeListener: DialogInterface.OnClickListener? = null
    }
}
