/*
 * Wires the offline bar's refresh button to RankingPresenter.refresh, which forgets the saved
 * scroll position and the logged shops before loading the first page again.
 */
package app.main.ui.feature.shopranking.page;

import com.privalio.presentation.ui.shopranking.page.ShopRankingFragment;
import com.privalio.presentation.widget.OfflineSnackbar;

/** The offline bar's refresh: the page loads again from the top. */
public class RankingController implements OfflineSnackbar.OnRefreshButtonClickListener {

    private final ShopRankingFragment fragment;

    public RankingController(ShopRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshClick() {
        fragment.presenter.refresh();
    }
}
