/*
 * Receives the adapter's menu tap and calls the presenter's onMenuClicked with no arguments. The
 * review data and menu passed in are not forwarded, so the presenter gets no word of which menu
 * was tapped.
 */
package app.client.presentation.ui.shop.detail.contents.review.past;

import app.core.presentation.ui.review.model.ReviewMenu;
import app.core.presentation.ui.review.model.ReviewPhotoData;

import com.privalio.presentation.ui.review.adapter.ReviewAdapterDelegate;

import com.privalio.presentation.ui.shop.detail.contents.review.past.ShopReviewPastListActivity;

/** A menu a review names was tapped: the shop's page opens. */
public class ReviewSortAction implements ReviewAdapterDelegate.ReviewMenuListener {

    private final ShopReviewPastListActivity activity;

    public ReviewSortAction(ShopReviewPastListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuSelected(ReviewPhotoData reviewData, ReviewMenu menu) {
        activity.presenter.onMenuClicked();
    }
}
