/*
 * Bound to the fail view's button: a click runs a full load, which resets paging and shows the
 * loading state.
 */
package app.core.presentation.review.user;

import android.view.View;

import com.privalio.presentation.ui.review.user.UserReviewActivity;

/** The fail view's retry: loads the reviews again. */
public class RetryAction implements View.OnClickListener {

    private final UserReviewActivity activity;

    public RetryAction(UserReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.presenter.load();
    }
}
