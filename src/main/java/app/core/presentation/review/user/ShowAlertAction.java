/*
 * Shows a dialog on the screen with the given title and message and a single confirm button.
 */
package app.core.presentation.review.user;

import androidx.appcompat.app.AlertDialog;

import com.renrinex.R;

import com.privalio.presentation.ui.review.user.UserReviewActivity;

/** An alert with its title and message. */
public class ShowAlertAction implements Runnable {

    private final UserReviewActivity activity;
    private final String title;
    private final String message;

    public ShowAlertAction(UserReviewActivity activity, String title, String message) {
        this.activity = activity;
        this.title = title;
        this.message = message;
    }

    @Override
    public void run() {
        // A null click listener still closes the dialog when tapped; building the dialog needs a
        // live activity and the main thread.
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(R.string.confirm, null).show();
    }
}
