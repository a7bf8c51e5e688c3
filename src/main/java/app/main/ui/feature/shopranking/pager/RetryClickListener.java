/*
 * Retries the category load through reload, which disposes any request still running before asking
 * again.
 */
package app.main.ui.feature.shopranking.pager;

import android.view.View;

import com.privalio.presentation.ui.shopranking.ShopRankingPagerActivity;

/** The screen's retry view: loads the categories again. */
public class RetryClickListener implements View.OnClickListener {

    private final ShopRankingPagerActivity activity;

    public RetryClickListener(ShopRankingPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.reload();
    }
}
