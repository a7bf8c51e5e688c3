/*
 * A click listener for the retry control. It calls the presenter's refresh, which hides the
 * failure view, resets the offset to 0 and requests the first page.
 */
package app.client.presentation.ui.shop.detail.contents.review.past;

import android.view.View;

import com.privalio.presentation.ui.shop.detail.contents.review.past.ShopReviewPastListActivity;

/** The load failure's retry: loads the first page again. */
public class LoadRetryAction implements View.OnClickListener {

    private final ShopReviewPastListActivity activity;

    public LoadRetryAction(ShopReviewPastListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.presenter.refresh();
    }
}
