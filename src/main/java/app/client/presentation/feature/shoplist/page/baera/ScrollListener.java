/*
 * Scroll listener on the shop grid that drives paging and logging through the presenter, using the
 * positions from the fragment's layout manager.
 */
package app.client.presentation.feature.shoplist.page.baera;

import androidx.recyclerview.widget.RecyclerView;

import com.privalio.presentation.ui.shoplist.baera.page.BaeraShopListFragment;

/** The grid scrolled: the next page near its end; the rows that came in sight are logged once it stops. */
public class ScrollListener extends RecyclerView.OnScrollListener {

    public final BaeraShopListFragment fragment;

    public ScrollListener(BaeraShopListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only downward scrolls ask for more; the presenter decides whether the last visible row
        // is close enough to the end.
        if (dy > 0) {
            fragment.presenter.loadMore(fragment.layoutManager.findLastVisibleItemPosition());
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Logging waits until scrolling settles, so rows that only flash past during a fling are
        // not reported.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.presenter.start(fragment.layoutManager.findFirstVisibleItemPosition(), fragment.layoutManager.findLastVisibleItemPosition());
        }
    }
}
