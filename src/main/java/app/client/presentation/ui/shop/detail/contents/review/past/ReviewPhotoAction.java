/*
 * Turns a photo tap reported by the review list's adapter into a ReviewPhotoViewAction for that
 * review and photo index. It hands that action to the activity's runAction instead of opening the
 * viewer itself.
 */
package app.client.presentation.ui.shop.detail.contents.review.past;

import app.core.presentation.ui.review.model.ReviewPhotoData;

import com.privalio.presentation.ui.review.adapter.ReviewAdapterDelegate;

import com.privalio.presentation.ui.shop.detail.contents.review.past.ShopReviewPastListActivity;

/** A review's photo was tapped: the photo viewer opens on it. */
public class ReviewPhotoAction implements ReviewAdapterDelegate.PhotoClickListener {

    private final ShopReviewPastListActivity activity;

    public ReviewPhotoAction(ShopReviewPastListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotoClicked(ReviewPhotoData item, int photoPosition) {
        activity.runAction(new ReviewPhotoViewAction(activity, item, photoPosition));
    }
}
