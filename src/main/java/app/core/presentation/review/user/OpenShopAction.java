/*
 * Opens a shop's page by handing Navigator the app's own shop-detail link, built from the shop id.
 */
package app.core.presentation.review.user;

import android.net.Uri;

import com.privalio.ui.Navigator;

import com.privalio.presentation.ui.review.user.UserReviewActivity;

/** Opens the shop's page (the app's shop link). */
public class OpenShopAction implements Runnable {

    private final UserReviewActivity activity;
    private final long shopId;

    public OpenShopAction(UserReviewActivity activity, long shopId) {
        this.activity = activity;
        this.shopId = shopId;
    }

    @Override
    public void run() {
        // The id is appended as decimal text, so 42 yields a shopDetail_shopNo value of "42".
        Navigator.open(activity, Uri.parse("privalio://./shopDetail?shopDetail_shopNo=" + shopId));
    }
}
