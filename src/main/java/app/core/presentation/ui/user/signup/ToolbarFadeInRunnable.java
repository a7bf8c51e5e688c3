/*
 * Fades the activity's toolbar to full opacity over 200 ms, and does nothing while the toolbar is
 * null.
 */
package app.core.presentation.ui.user.signup;

import com.privalio.presentation.ui.user.signup.SignUpActivity;

/** Fades the toolbar in after a step changed it. */
public class ToolbarFadeInRunnable implements Runnable {
    private final SignUpActivity activity;

    public ToolbarFadeInRunnable(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.toolbar != null) {
            // The animation starts from the toolbar's current alpha, so a toolbar that is already
            // opaque does not change.
            activity.toolbar.animate().alpha(1F).setDuration(200L).start();
        }
    }
}
