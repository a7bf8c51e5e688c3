/*
 * Click handler for the retry button that reloads the shop through the activity's presenter with
 * showLoading true, so the full loading view returns, unlike pull-to-refresh, which passes false.
 */
package app.zenneria.presentation.shopdetail;

import android.view.View;

import com.zenneria.presentation.detail.ZenneRiaShopDetailActivity;

/** The retry button of the load-failed view loads the shop again. */
public class RetryClickListener implements View.OnClickListener {
    public final ZenneRiaShopDetailActivity activity;

    public RetryClickListener(ZenneRiaShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.loadShopDetail(true);
    }
}
