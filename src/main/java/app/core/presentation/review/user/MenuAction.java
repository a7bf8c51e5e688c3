/*
 * Turns a menu tap in a review row into opening that review's shop through the screen.
 */
package app.core.presentation.review.user;

import app.core.presentation.ui.review.model.ReviewMenu;
import app.core.presentation.ui.review.model.ReviewPhotoData;

import com.privalio.presentation.ui.review.adapter.ReviewAdapterDelegate;
import com.privalio.presentation.ui.review.user.UserReviewActivity;

/** A menu named in a review: opens the shop that sells it. */
public class MenuAction implements ReviewAdapterDelegate.ReviewMenuListener {

    private final UserReviewActivity activity;

    public MenuAction(UserReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuSelected(ReviewPhotoData reviewData, ReviewMenu menu) {
        // The shop id is the row's, which toRow sets to 0 when the review's shop number can't be
        // parsed.
        activity.openShop(reviewData.shopId);
    }
}
