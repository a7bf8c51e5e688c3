/*
 * Watches the review list's scrolling and asks the activity for more reviews near the bottom. It
 * reads the activity's isLoadingMore flag so that it doesn't ask while a load is running.
 */
package app.client.presentation.ui.shop.detail.contents.review.past;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privalio.presentation.ui.shop.detail.contents.review.past.ShopReviewPastListActivity;

/** Asks for the next page when the list is scrolled down near its end. */
public class ReviewScrollListener extends RecyclerView.OnScrollListener {

    private final ShopReviewPastListActivity activity;
    private final LinearLayoutManager layoutManager;

    public ReviewScrollListener(ShopReviewPastListActivity activity, LinearLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Fires only on downward scrolls, when no load is running and the last visible position is
        // within the final three: with 20 items, position 17 or higher triggers it.
        if (dy > 0 && !activity.isLoadingMore && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 3) {
            // Posting defers loadMoreReviews until this scroll callback has returned, when the
            // list's adapter may be changed again.
            recyclerView.post(activity::loadMoreReviews);
        }
    }
}
