/*
 * Opens a centred alert with the close message and confirm and cancel buttons; the one listener
 * passed in finishes the sign-up activity when clicked.
 */
package app.core.presentation.ui.user.signup;

import com.privalio.presentation.ui.user.signup.SignUpActivity;
import com.renrinex.R;

import app.common.design.widget.dialog.popup.AlertDialog;

/** Asks whether to stop signing up; yes closes the screen. */
public class CloseAction implements Runnable {
    private final SignUpActivity activity;

    public CloseAction(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new AlertDialog(activity, new AlertDialog.Params(activity.getString(R.string.signup_close_message), R.string.confirm,
                R.string.cancel, null, null, (dialog, which) -> activity.finish(), null, android.view.Gravity.CENTER)).show();
    }
}
