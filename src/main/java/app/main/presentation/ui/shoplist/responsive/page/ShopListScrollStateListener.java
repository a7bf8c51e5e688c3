/*
 * Hides the ad tooltip as soon as a finger goes down on the list, before any scroll starts.
 */
package app.main.presentation.ui.shoplist.responsive.page;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.privalio.presentation.ui.shoplist.responsive.page.ResponsiveShopListFragment;

/** A touch on the list: the ad tooltip goes. */
public class ShopListScrollStateListener extends RecyclerView.SimpleOnItemTouchListener {

    private final ResponsiveShopListFragment fragment;

    public ShopListScrollStateListener(ResponsiveShopListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            fragment.presenter.onListTouched();
        }
        // Returning false never claims the gesture, so the list still scrolls and its rows still
        // receive taps.
        return false;
    }
}
