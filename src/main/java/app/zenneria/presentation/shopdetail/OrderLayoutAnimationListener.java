/*
 * Holds the already formatted count and amount texts and writes them to the two ticker views when
 * the order bar's animation ends, so the tickers change only after the bar is in place.
 */
package app.zenneria.presentation.shopdetail;

import android.view.animation.Animation;

import com.zenneria.presentation.detail.ZenneRiaShopDetailActivity;

/** When the order bar has slid in, its tickers roll to the cart's count and amount. */
public class OrderLayoutAnimationListener implements Animation.AnimationListener {
    public final ZenneRiaShopDetailActivity activity;
    public final String count;
    public final String amount;

    public OrderLayoutAnimationListener(ZenneRiaShopDetailActivity activity, String count, String amount) {
        this.activity = activity;
        this.count = count;
        this.amount = amount;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Start and repeat do nothing; the values were fixed at construction, so they are those
        // from when the slide began.
        activity.tickerViewCartAddedCount.setText(count);
        activity.tickerViewOrderPrice.setText(amount);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
