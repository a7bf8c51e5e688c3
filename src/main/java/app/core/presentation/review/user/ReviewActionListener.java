/*
 * Sends a review row's modify or delete tap to the screen's review detail, for that review's shop
 * and writer.
 */
package app.core.presentation.review.user;

import app.core.presentation.ui.review.model.ReviewPhotoData;

import com.privalio.presentation.ui.review.adapter.ReviewAdapterDelegate;
import com.privalio.presentation.ui.review.user.UserReviewActivity;

/** A review's modify and delete buttons: the review is edited and deleted where it stands, on its shop's reviews. */
public class ReviewActionListener implements ReviewAdapterDelegate.ReviewSelectListener {

    private final UserReviewActivity activity;

    public ReviewActionListener(UserReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReviewAction(ReviewPhotoData item) {
        // 0 fills the request argument, which PhotoClickAction uses for the photo index.
        activity.openReviewDetail(item.shopId, item.reviewId, 0, item.nickname);
    }
}
