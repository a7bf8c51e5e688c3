/*
 * Runs an RxJava Action when a dialog is cancelled. An exception the action throws is reported to
 * CrashReporter and swallowed, so it never reaches the dialog's callback.
 */
package app.main.presentation.base.dialog;

import android.content.DialogInterface;

import app.core.util.CrashReporter;
import io.reactivex.functions.Action;

/** A dialog cancelled (back key): runs the screen's action. */
public class CancelActionListener implements DialogInterface.OnCancelListener {
    private final Action action;

    public CancelActionListener(Action action) {
        this.action = action;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        try {
            action.run();
        } catch (Exception e) {
            CrashReporter.getInstance().logException(e);
        }
    }
}
