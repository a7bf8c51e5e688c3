/*
 * Scroll listener for the result list that hides the soft keyboard through the fragment's
 * activity, reacting only to scroll state changes and not to each scrolled pixel.
 */
package app.main.presentation.ui.shop.detail.contents.menu.search;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.privalio.presentation.ui.shop.detail.contents.menu.search.ShopDetailMenuSearchFragment;

import app.core.presentation.ui.common.view.util.ViewUtils;

/** The found menus are dragged: the keyboard goes down so the list can be seen. */
public class SearchListListener extends RecyclerView.OnScrollListener {

    private final ShopDetailMenuSearchFragment fragment;

    public SearchListListener(ShopDetailMenuSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        Activity activity = fragment.getActivity();
        // Only the start of a user drag counts; settling and idle do nothing. A detached fragment
        // has no activity to hide the keyboard from, so it is skipped.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING && activity != null) {
            ViewUtils.hideKeyboard(activity);
        }
    }
}
