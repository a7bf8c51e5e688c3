/*
 * A Runnable that removes the row for one review id from the adapter's list and animates the
 * removal; the row may be a shown review or a removed one.
 */
package app.client.presentation.ui.shop.detail.contents.review.past;

import app.client.presentation.ui.shop.detail.contents.review.model.RemovedReview;
import app.core.presentation.ui.review.model.ReviewPhotoData;

import com.privalio.presentation.model.ListItem;
import com.privalio.presentation.ui.shop.detail.contents.review.past.ShopReviewPastListActivity;

import java.util.List;

/** A review was removed: its row leaves the list. */
public class ReviewOpenAction implements Runnable {

    private final ShopReviewPastListActivity activity;
    private final long reviewId;

    public ReviewOpenAction(ShopReviewPastListActivity activity, long reviewId) {
        this.activity = activity;
        this.reviewId = reviewId;
    }

    @Override
    public void run() {
        List<ListItem> items = activity.adapter.items;
        // The list is the adapter's own, so removing in place and then calling notifyItemRemoved
        // with the same index keeps the adapter's count and the RecyclerView in step.
        for (int i = 0; i < items.size(); i++) {
            ListItem item = items.get(i);
            if ((item instanceof ReviewPhotoData && ((ReviewPhotoData) item).reviewId == reviewId)
                    || (item instanceof RemovedReview && ((RemovedReview) item).reviewId == reviewId)) {
                items.remove(i);
                activity.adapter.notifyItemRemoved(i);
                // Returning after the first match avoids walking indices that shifted with the
                // removal; if nothing matches, the list is unchanged.
                return;
            }
        }
    }
}
