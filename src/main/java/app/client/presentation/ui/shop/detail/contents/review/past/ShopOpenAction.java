/*
 * Opens the user reviews activity for a review's writer. It packs the review id, the nickname, a
 * false flag and the activity's shopId into a ReviewArgs extra.
 */
package app.client.presentation.ui.shop.detail.contents.review.past;

import android.content.Intent;

import com.privalio.presentation.ui.review.user.UserReviewActivity;
import com.privalio.presentation.ui.shop.detail.contents.review.past.ShopReviewPastListActivity;

/** Opens the reviews of a review's writer (the user reviews screen, from that review). */
public class ShopOpenAction implements Runnable {

    private final ShopReviewPastListActivity activity;
    private final String nickname;
    private final String reviewCode;

    public ShopOpenAction(ShopReviewPastListActivity activity, String nickname, String reviewCode) {
        this.activity = activity;
        this.nickname = nickname;
        this.reviewCode = reviewCode;
    }

    @Override
    public void run() {
        long reviewId;
        // The review code arrives as text and must parse as a long. "123" opens the screen with id
        // 123, while "12a" or null throws, and the action then quietly does nothing.
        try {
            reviewId = Long.parseLong(reviewCode);
        } catch (RuntimeException notANumber) {
            return;
        }
        activity.startActivity(new Intent(activity, UserReviewActivity.class).putExtra(UserReviewActivity.EXTRA_ARGS,
                new UserReviewActivity.ReviewArgs(reviewId, nickname, false, activity.shopId)));
    }
}
