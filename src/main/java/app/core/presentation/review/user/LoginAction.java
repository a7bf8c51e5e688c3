/*
 * Reacts to a review row's login request by running a LoginChecker on the screen, and reloads the
 * user's reviews only when the outcome is LOGGED_IN.
 */
package app.core.presentation.review.user;

import com.privalio.presentation.ui.review.adapter.ReviewAdapterDelegate;
import com.privalio.presentation.ui.review.user.UserReviewActivity;
import com.privalio.util.LoginChecker;

/** A review action that needs the member signed in: the login first, then the list again. */
public class LoginAction implements ReviewAdapterDelegate.ReviewLoginListener {

    private final UserReviewActivity activity;

    public LoginAction(UserReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginRequired() {
        new LoginChecker(activity).check(activity, status -> {
            // Any other status leaves the list as it is; refresh restarts from the first page.
            if (status == LoginChecker.LoginStatus.LOGGED_IN) {
                activity.presenter.refresh();
            }
        });
    }
}
