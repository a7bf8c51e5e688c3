/*
 * Starts the shop's review screen by class name, for the shop id, review id and nickname given at
 * construction.
 */
package app.core.presentation.review.user;

import android.content.Intent;

import com.privalio.presentation.ui.review.user.UserReviewActivity;

/** Opens the shop's reviews over its page, where the review stands. */
public class OpenReviewDetailAction implements Runnable {

    /** The shop's review screen, which takes the shop under "ShopNo". */
    static final String REVIEW_SCREEN = "com.privalio.presentation.ui.shop.neo.review.NeoShopDetailReviewActivity";

    private final UserReviewActivity activity;
    private final long shopId;
    private final long reviewId;
    private final String nickname;

    public OpenReviewDetailAction(UserReviewActivity activity, long shopId, long reviewId, String nickname) {
        this.activity = activity;
        this.shopId = shopId;
        this.reviewId = reviewId;
        this.nickname = nickname;
    }

    @Override
    public void run() {
        // The class is looked up by name in this app's package, and the shop id travels as text,
        // so 123 becomes "123". If no such activity is declared, startActivity throws
        // ActivityNotFoundException.
        activity.startActivity(new Intent().setClassName(activity, REVIEW_SCREEN).putExtra("ShopNo", String.valueOf(shopId)));
    }
}
