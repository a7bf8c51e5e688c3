/*
 * Hands the tap to the presenter's onSearchClick, which always stops the menu tab's timer and
 * opens the shop's menu search only once the shop has loaded.
 */
package app.core.feature.ui.shop.detail;


import com.privalio.presentation.ui.shop.detail.ShopDetailFragment;

/** The collapsed toolbar's search icon opens the menu search. */
public final class ActionsToolbarMenuClickListener implements android.view.View.OnClickListener {

    private final ShopDetailFragment fragment;

    public ActionsToolbarMenuClickListener(ShopDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(android.view.View v) {
        fragment.presenter.onSearchClick();
    }
}
