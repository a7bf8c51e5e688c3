package app.main.presentation.base.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * A message dialog over a screen: {@link #setMessageAndButtons} shows a message with a positive
 * and a negative button (0: none).
 */
public class AlertDialogBuilder {

    public final Activity activity;
    public AlertDialog dialog;

    public AlertDialogBuilder(Activity activity) {
        this.activity = activity;
    }

    public static AlertDialogBuilder create(Activity activity) {
        return new AlertDialogBuilder(activity);
    }

    /** Shows the dialog (not over a finishing screen); a null listener lets its button only close it. */
    public AlertDialog setMessageAndButtons(int message, int positiveText, int negativeText, DialogInterface.OnClickListener positive,
                                            DialogInterface.OnClickListener negative, DialogInterface.OnDismissListener dismiss) {
        if (activity.isFinishing()) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(positiveText, positive);
        if (negativeText != 0) {
            builder.setNegativeButton(negativeText, negative);
        }
        if (dismiss != null) {
            builder.setOnDismissListener(dismiss);
        }
        dialog = builder.show();
        return dialog;
    }
}
