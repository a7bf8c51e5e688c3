/*
 * A dialog click listener that only dismisses the dialog it was clicked in, whichever button was
 * pressed; nothing else in the sign-up changes.
 */
package app.core.presentation.ui.user.signup;

import android.content.DialogInterface;

import com.privalio.presentation.ui.user.signup.SignUpActivity;

/** The sign-up's message dialog confirmed: it closes, and the member stays on the step. */
public class ConfirmClickListener implements DialogInterface.OnClickListener {
    private final SignUpActivity activity;

    public ConfirmClickListener(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
