/*
 * Item touch listener that hides the ad tooltip at the start of each gesture; returning false
 * never intercepts, so the touch still reaches the rows and the scroll.
 */
package app.core.presentation.screen.shoplist.pager.page;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.privalio.presentation.ui.shoplist.privalio.page.ShopListFragment;

/** A touch on the list closes the ad tooltip. */
public class ShopPagingScrollListener extends RecyclerView.SimpleOnItemTouchListener {

    private final ShopListFragment fragment;

    public ShopPagingScrollListener(ShopListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            fragment.hideAdTooltip();
        }
        return false;
    }
}
