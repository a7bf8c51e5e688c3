/*
 * Holds a dialog's texts, listeners and cancelable flag in public fields that callers set
 * directly. build wraps them in a Built, whose show makes an AppCompat AlertDialog from them.
 * Built keeps the builder itself, not a copy, so fields changed after build appear in the next
 * show.
 */
package app.common.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Collects a message dialog's texts and listeners in public fields, then builds it. A null listener
 * lets the button only close the dialog; a button without text is not shown.
 */
public class AlertDialogBuilder {
    public String title;
    public String message;
    public String positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public String negativeText;
    public DialogInterface.OnClickListener negativeListener;
    public DialogInterface.OnDismissListener dismissListener;
    /**
     * True by default: back or a tap outside closes the dialog unless this is set false.
     */
    public boolean cancelable = true;

    public void setTitle(String title) {
        this.title = title;
    }

    public Built build() {
        return new Built(this);
    }

    /** A built dialog, shown over a given activity. */
    public static class Built {
        private final AlertDialogBuilder model;

        Built(AlertDialogBuilder model) {
            this.model = model;
        }

        /** Shows the dialog unless the activity is finishing; the tag is kept for callers that name it. */
        public AlertDialog show(Activity activity, String tag) {
            // Returns null instead of a dialog for a missing or finishing activity, so callers
            // must allow for null.
            if (activity == null || activity.isFinishing()) {
                return null;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setTitle(model.title)
                    .setMessage(model.message)
                    .setCancelable(model.cancelable);
            if (model.positiveText != null) {
                builder.setPositiveButton(model.positiveText, model.positiveListener);
            }
            if (model.negativeText != null) {
                builder.setNegativeButton(model.negativeText, model.negativeListener);
            }
            if (model.dismissListener != null) {
                builder.setOnDismissListener(model.dismissListener);
            }
            // builder.show creates the dialog, shows it at once and returns it.
            return builder.show();
        }
    }
}
