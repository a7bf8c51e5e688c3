/*
 * Retries the page through loadShops, which keeps the saved scroll position and the logged shops,
 * unlike the offline bar's refresh.
 */
package app.main.ui.feature.shopranking.page;

import android.view.View;

import com.privalio.presentation.ui.shopranking.page.ShopRankingFragment;

/** The page's retry view: loads the ranking again. */
public class RetryClickListener implements View.OnClickListener {

    private final ShopRankingFragment fragment;

    public RetryClickListener(ShopRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.presenter.loadShops();
    }
}
