/*
 * Runnable that sets the e-mail id step's toolbar: its title and an empty text button, the same
 * pair onTermsDetailLoaded sets.
 */
package app.core.presentation.ui.user.signup;

import com.privalio.presentation.ui.user.signup.SignUpActivity;
import com.renrinex.R;

/** The e-mail id step's toolbar. */
public class ShowEmailIdAction implements Runnable {
    private final SignUpActivity activity;

    public ShowEmailIdAction(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setToolbar(R.string.signup_title_email_id, R.string.empty_string);
    }
}
