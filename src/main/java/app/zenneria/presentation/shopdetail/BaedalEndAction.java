/*
 * Hides the courier's body and hand images together, so both leave the screen at once when the
 * slide-out ends.
 */
package app.zenneria.presentation.shopdetail;

import android.view.View;

import com.zenneria.presentation.detail.ZenneRiaShopDetailActivity;

/** After the courier slid out: it is hidden. */
public class BaedalEndAction implements Runnable {
    public final ZenneRiaShopDetailActivity activity;

    public BaedalEndAction(ZenneRiaShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.imageViewBaedal.setVisibility(View.GONE);
        activity.imageViewBaedalHands.setVisibility(View.GONE);
    }
}
