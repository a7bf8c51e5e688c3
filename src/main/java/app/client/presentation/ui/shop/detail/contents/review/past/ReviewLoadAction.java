/*
 * A Runnable that opens the shop's detail page through the app's own view link, with the shop
 * number as a query value.
 */
package app.client.presentation.ui.shop.detail.contents.review.past;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.privalio.presentation.ui.shop.detail.contents.review.past.ShopReviewPastListActivity;

/** Opens the shop's page by the app's link for it (privalio://./shopDetail?shopDetail_shopNo=…). */
public class ReviewLoadAction implements Runnable {

    private final ShopReviewPastListActivity activity;
    private final String shopNo;

    public ReviewLoadAction(ShopReviewPastListActivity activity, String shopNo) {
        this.activity = activity;
        this.shopNo = shopNo;
    }

    @Override
    public void run() {
        // Uri.encode keeps characters such as & or spaces in shopNo inside the one query value;
        // setPackage limits the match to this app's activities.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("privalio://./shopDetail?shopDetail_shopNo=" + Uri.encode(shopNo)))
                .setPackage(activity.getPackageName());
        try {
            // If no activity matches, startActivity throws ActivityNotFoundException; it is
            // caught, so the call simply does nothing.
            activity.startActivity(intent);
        } catch (ActivityNotFoundException noShopPage) {
            // the shop page is not declared in this build
        }
    }
}
