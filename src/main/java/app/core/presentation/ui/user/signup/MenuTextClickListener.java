/*
 * Forwards a click on the toolbar's text button to the activity's presenter, which closes the
 * sign-up only once it has succeeded.
 */
package app.core.presentation.ui.user.signup;

import android.view.View;

import com.privalio.presentation.ui.user.signup.SignUpActivity;

/** The toolbar's text button (the last step's "Confirm"). */
public class MenuTextClickListener implements View.OnClickListener {
    private final SignUpActivity activity;

    public MenuTextClickListener(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Needs activity.presenter, which SignUpInjector sets, to be in place before the first
        // click.
        activity.presenter.onMenuTextClicked();
    }
}
