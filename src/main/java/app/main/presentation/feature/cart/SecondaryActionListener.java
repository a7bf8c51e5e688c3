/*
 * Dialog button handler that runs an RxJava Action when its button is clicked. With a null action
 * the click returns at once. An exception from the action is sent to the crash reporter and goes
 * no further.
 */
package app.main.presentation.feature.cart;

import android.content.DialogInterface;

import app.core.util.CrashReporter;
import io.reactivex.functions.Action;

/** A dialog button that runs the presenter's action (none: it only closes). */
public class SecondaryActionListener implements DialogInterface.OnClickListener {
    private final Action action;
    public SecondaryActionListener(Action action) {
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (action == null) {
            return;
        }
        try {
            action.run();
        } catch (Exception e) {
            CrashReporter.getInstance().logException(e);
        }
    }
}
