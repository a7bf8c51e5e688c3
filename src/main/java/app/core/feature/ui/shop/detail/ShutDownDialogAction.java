/*
 * An activity-level action that shows an alert with the given message; confirming the alert
 * finishes the activity.
 */
package app.core.feature.ui.shop.detail;

import android.app.Activity;
import android.app.AlertDialog;

import com.privalio.presentation.base.BaseFragment;

/** The shop has closed down: a dialog with the server's message; its button closes the page. */
public final class ShutDownDialogAction implements BaseFragment.ActivityAction {

    private final String message;

    public ShutDownDialogAction(String message) {
        this.message = message;
    }

    @Override public void run(Activity activity) {
        // An activity that is already finishing gets no dialog, because its window is going away.
        if (activity.isFinishing()) {
            return;
        }
        // The dialog is not cancelable, so back or an outside tap cannot dismiss it; OK, which
        // finishes the activity, is the only way out.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> activity.finish())
                .show();
    }
}
