/*
 * Runnable that shows a centred two-button dialog with the exit message. The one click handler it
 * supplies ends the sign-up and reports that no member is logged in.
 */
package app.core.presentation.ui.user.signup;

import com.privalio.presentation.ui.user.signup.SignUpActivity;
import com.renrinex.R;

import app.common.design.widget.dialog.popup.AlertDialog;

/** Asks whether to leave the sign-up, losing what was entered; yes leaves it. */
public class ExitConfirmAction implements Runnable {
    private final SignUpActivity activity;

    public ExitConfirmAction(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The string resources name the buttons, and the nulls leave the other Params slots empty;
        // finishWithLoginResult(false) closes the screen reporting no login.
        new AlertDialog(activity, new AlertDialog.Params(activity.getString(R.string.signup_exit_message), R.string.confirm,
                R.string.cancel, null, null, (dialog, which) -> activity.finishWithLoginResult(false), null,
                android.view.Gravity.CENTER)).show();
    }
}
