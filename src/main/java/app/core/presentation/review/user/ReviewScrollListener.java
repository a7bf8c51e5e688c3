/*
 * Watches list scrolls and asks the screen's presenter for the next page when the last rows come
 * into view.
 */
package app.core.presentation.review.user;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privalio.presentation.ui.review.user.UserReviewActivity;

/** Loads the next page when the list is scrolled near its end. */
public class ReviewScrollListener extends RecyclerView.OnScrollListener {

    private final UserReviewActivity activity;
    private final LinearLayoutManager layoutManager;

    public ReviewScrollListener(UserReviewActivity activity, LinearLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // Reacts to downward scrolls only. With 22 rows it fires once row 20 is visible, and again
        // on every later scroll event; loadMore ignores these while a request runs or when no
        // pages remain.
        if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 2) {
            activity.presenter.loadMore();
        }
    }
}
