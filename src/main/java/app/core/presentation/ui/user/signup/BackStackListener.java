/*
 * Reports the back stack depth to the sign-up presenter on every change, whether a step is pushed
 * or popped: one step on the stack reports 1, and popping back to none reports 0.
 */
package app.core.presentation.ui.user.signup;

import androidx.fragment.app.FragmentManager;

import com.privalio.presentation.ui.user.signup.SignUpActivity;

/** Each change of the steps' back stack tells the sign-up which step is on top. */
public class BackStackListener implements FragmentManager.OnBackStackChangedListener {
    private final SignUpActivity activity;

    public BackStackListener(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackStackChanged() {
        activity.presenter.onBackStackDepthChanged(activity.getSupportFragmentManager().getBackStackEntryCount());
    }
}
