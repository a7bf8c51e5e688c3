/*
 * Builds and shows a message dialog in one call, with only an OK button and no back-key dismissal,
 * and returns it so the caller can dismiss it.
 */
package app.core.presentation.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** Shows the plain one-button message dialogs of a screen. */
public class DialogHelper {

    public AlertDialog showMessage(Context context, CharSequence message, DialogInterface.OnClickListener onConfirm) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, onConfirm)
                .show();
    }
}
