/*
 * A click listener for the toolbar's search icon that forwards the tap to the fragment's
 * presenter; the clicked view itself is not used.
 */
package app.core.feature.ui.shop.detail;


import com.privalio.presentation.ui.shop.detail.ShopDetailFragment;

/** The toolbar's search icon opens the menu search. */
public final class ToolbarMenuClickListener implements android.view.View.OnClickListener {

    private final ShopDetailFragment fragment;

    public ToolbarMenuClickListener(ShopDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(android.view.View v) {
        fragment.presenter.onSearchClick();
    }
}
