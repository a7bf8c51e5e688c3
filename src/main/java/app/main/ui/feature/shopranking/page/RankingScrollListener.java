/*
 * Turns list scrolling into two signals. The scroll direction goes to the host callback. When
 * scrolling settles, the visible range goes to the presenter for the visibility log.
 */
package app.main.ui.feature.shopranking.page;

import androidx.recyclerview.widget.RecyclerView;

import com.privalio.presentation.ui.shopranking.page.ShopRankingFragment;

/** The page's scroll: the floating cart hides while the list goes down, and the new rows are logged. */
public class RankingScrollListener extends RecyclerView.OnScrollListener {

    private final ShopRankingFragment fragment;

    public RankingScrollListener(ShopRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // dy is 0 on layout-only passes, which leave the cart alone; a positive dy, with the
        // content moving up, sends true.
        if (dy != 0) {
            fragment.callback.onRankingChanged(dy > 0, 0);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.presenter.onItemsVisible(fragment.layoutManager.findFirstVisibleItemPosition(),
                    fragment.layoutManager.findLastVisibleItemPosition());
        }
    }
}
