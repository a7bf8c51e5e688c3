/*
 * Makes the courier's hand image visible and leaves the body image as it is; BaedalEndAction hides
 * both again.
 */
package app.zenneria.presentation.shopdetail;

import android.view.View;

import com.zenneria.presentation.detail.ZenneRiaShopDetailActivity;

/** After the courier slid in: its hands show. */
public class BaedalStartAction implements Runnable {
    public final ZenneRiaShopDetailActivity activity;

    public BaedalStartAction(ZenneRiaShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.imageViewBaedalHands.setVisibility(View.VISIBLE);
    }
}
