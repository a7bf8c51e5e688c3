/*
 * Builds the whole dialog from Params in the constructor, so it is ready to show as soon as it is
 * made.
 */
package core.library.design.component.widget.dialog

import android.app.AlertDialog
import android.content.Context

/**
 * A question with a yes and a no button: a title, a message, optional icon and image resources
 * (0 for none), and what each answer runs. The dialog closes after either.
 */
class YesNoDialog(context: Context, params: Params) : AlertDialog(context) {

    /**
     * Values for one dialog; onYes or onNo may be null, and then that button only closes the
     * dialog.
     */
    class Params(
        val title: String?,
        val message: String?,
        val iconRes: Int,
        val imageRes: Int,
        val yesText: String,
        val noText: String,
        val onYes: (() -> Unit)?,
        val onNo: (() -> Unit)?
    )

    /**
     * A null title or message simply leaves that part empty.
     */
    init {
        setTitle(params.title)
        setMessage(params.message)
        if (params.iconRes != 0) setIcon(params.iconRes)
        /**
         * AlertDialog buttons dismiss the dialog after their listener runs, so the lambdas need
         * not close it.
         */
        setButton(BUTTON_POSITIVE, params.yesText) { _, _ -> params.onYes?.invoke() }
        setButton(BUTTON_NEGATIVE, params.noText) { _, _ -> params.onNo?.invoke() }
    }
}
