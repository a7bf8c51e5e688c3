/*
 * Answers the adapter's login-required callback by starting the sign-in activity with a plain
 * startActivity, so no result comes back to this screen. The second argument to createIntent is
 * null.
 */
package app.client.presentation.ui.shop.detail.contents.review.past;

import com.privalio.presentation.ui.review.adapter.ReviewAdapterDelegate;
import com.privalio.presentation.ui.user.login.LoginActivity;

import com.privalio.presentation.ui.shop.detail.contents.review.past.ShopReviewPastListActivity;

/** A review row needs the member signed in: the sign-in screen opens. */
public class ReviewShareAction implements ReviewAdapterDelegate.ReviewLoginListener {

    private final ShopReviewPastListActivity activity;

    public ReviewShareAction(ShopReviewPastListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginRequired() {
        activity.startActivity(LoginActivity.createIntent(activity, null));
    }
}
