/*
 * Hides the ad tooltip while the list moves vertically. Once scrolling settles, it passes the
 * first and last visible positions from the fragment's layout manager to the presenter, which logs
 * the shop rows in that range.
 */
package app.main.presentation.ui.shoplist.responsive.page;

import androidx.recyclerview.widget.RecyclerView;

import com.privalio.presentation.ui.shoplist.responsive.page.ResponsiveShopListFragment;

/** The list scrolled: the ad tooltip goes; once it stops, the rows in sight are logged. */
public class ShopListScrollListener extends RecyclerView.OnScrollListener {

    private final ResponsiveShopListFragment fragment;

    public ShopListScrollListener(ResponsiveShopListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // A zero dy skips horizontal-only moves and the zero-delta calls made after a layout.
        if (dy != 0) {
            fragment.presenter.onListTouched();
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Logging happens only when the scroll settles, so rows passed during a fling are not
        // reported.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.presenter.trackView(fragment.layoutManager.findFirstVisibleItemPosition(), fragment.layoutManager.findLastVisibleItemPosition());
        }
    }
}
