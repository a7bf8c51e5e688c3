/*
 * Builds the screen's presenter by hand from the intent's args, the shared API and the cached
 * member data, with the activity itself as the view.
 */
package app.core.presentation.review.user;

import app.di.android.support.PlainInjector;

import com.privalio.data.provider.DataProvider;
import com.privalio.presentation.ui.review.user.UserReviewActivity;

/** The user reviews screen's presenter, made in plain code from the screen's ReviewArgs ("com.privalio.EXTRA"). */
public class UserReviewInjector implements PlainInjector {

    @Override
    public boolean inject(Object target) {
        if (!(target instanceof UserReviewActivity)) {
            // Any other target is left untouched and reported as not handled.
            return false;
        }
        UserReviewActivity activity = (UserReviewActivity) target;
        UserReviewActivity.ReviewArgs args =
                (UserReviewActivity.ReviewArgs) activity.getIntent().getSerializableExtra(UserReviewActivity.EXTRA_ARGS);
        if (args == null) {
            // A missing extra still yields args built from zeros, null and false, so the presenter
            // never holds null args.
            args = new UserReviewActivity.ReviewArgs(0, null, false, 0);
        }
        activity.presenter = new UserReviewPresenter(activity, args, DataProvider.provideApi(), DataProvider.provideCache());
        return true;
    }
}
