/*
 * Drives the floating cart from the scroll direction and reports impressions when scrolling stops,
 * taking the visible range from the fragment's layout manager.
 */
package app.core.presentation.screen.shoplist.pager.page;

import androidx.recyclerview.widget.RecyclerView;

import com.privalio.presentation.ui.shoplist.privalio.page.ShopListFragment;

/** The page's scroll: the floating cart hides while the list goes down; settled, the rows seen are logged. */
public class ShopScrollListener extends RecyclerView.OnScrollListener {

    private final ShopListFragment fragment;

    public ShopScrollListener(ShopListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // A positive dy passes true with offset 0 to the cart listener and a negative dy passes
        // false; purely horizontal scrolls change nothing.
        if (dy != 0) {
            fragment.cartListener.updateCart(dy > 0, 0);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.presenter.trackVisibleItems(fragment.layoutManager.findFirstVisibleItemPosition(),
                    fragment.layoutManager.findLastVisibleItemPosition());
        }
    }
}
