/*
 * Cancel listener for a sign-up message dialog: a cancel, such as back or a touch outside,
 * dismisses the dialog and does nothing more.
 */
package app.core.presentation.ui.user.signup;

import android.content.DialogInterface;

import com.privalio.presentation.ui.user.signup.SignUpActivity;

/** The sign-up's message dialog cancelled: the same as confirmed. */
public class DismissListener implements DialogInterface.OnCancelListener {
    private final SignUpActivity activity;

    public DismissListener(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Dismissing after a cancel closes the dialog without any further step.
        dialog.dismiss();
    }
}
