/*
 * Runs an RxJava Action when any dialog button it is attached to is pressed; the button that was
 * pressed is ignored.
 */
package app.main.presentation.base.dialog;

import android.content.DialogInterface;

import app.core.util.CrashReporter;
import io.reactivex.functions.Action;

/** A dialog's "close": runs the screen's action (the builder's screen is left as the action says). */
public class CloseClickListener implements DialogInterface.OnClickListener {
    private final AlertDialogBuilder builder;
    private final Action action;

    public CloseClickListener(AlertDialogBuilder builder, Action action) {
        this.builder = builder;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Action.run may throw a checked Exception; it is logged to CrashReporter and swallowed,
        // so the click handler itself never throws.
        try {
            action.run();
        } catch (Exception e) {
            CrashReporter.getInstance().logException(e);
        }
    }
}
