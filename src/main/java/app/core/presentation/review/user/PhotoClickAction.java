/*
 * Routes a tap on a review photo to the screen's review detail for that review's shop.
 */
package app.core.presentation.review.user;

import app.core.presentation.ui.review.model.ReviewPhotoData;

import com.privalio.presentation.ui.review.adapter.ReviewAdapterDelegate;
import com.privalio.presentation.ui.review.user.UserReviewActivity;

/** A review's photo: the review is shown on its shop's reviews, where its photos open large. */
public class PhotoClickAction implements ReviewAdapterDelegate.PhotoClickListener {

    private final UserReviewActivity activity;

    public PhotoClickAction(UserReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotoClicked(ReviewPhotoData item, int photoPosition) {
        // The tapped photo's index goes as the request argument; ReviewActionListener passes 0
        // there instead.
        activity.openReviewDetail(item.shopId, item.reviewId, photoPosition, item.nickname);
    }
}
