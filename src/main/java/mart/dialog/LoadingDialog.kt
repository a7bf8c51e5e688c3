/*
 * Shows a bare ProgressBar; since the dialog can't be canceled, the caller must dismiss it.
 */
package mart.dialog

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

/** A progress over the screen while something loads (not cancelable). */
class LoadingDialog(context: Context) : Dialog(context) {
    init {
        setContentView(ProgressBar(context))
        setCancelable(false)
    }
}
