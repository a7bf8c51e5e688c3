/*
 * Shows a load error as a toast, falling back to the screen's load-failure string.
 */
package app.core.presentation.review.user;

import com.privalio.util.ToastUtils;
import com.renrinex.R;

import com.privalio.presentation.ui.review.user.UserReviewActivity;

/** An error message (a load that failed). */
public class ShowErrorAction implements Runnable {

    private final UserReviewActivity activity;
    private final String message;

    public ShowErrorAction(UserReviewActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        // A null message, which UserReviewPresenter passes to showError, gets the default text
        // here.
        ToastUtils.show(activity, message != null ? message : activity.getString(R.string.user_review_load_fail));
    }
}
