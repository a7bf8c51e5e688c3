/*
 * When the pull header starts preparing a refresh, it tells the page presenter that the list was
 * touched, which hides the ad tooltip.
 */
package app.main.presentation.ui.shoplist.responsive.page;

import com.privalio.widget.BadgeRollingHeaderView;

import com.privalio.presentation.ui.shoplist.responsive.page.ResponsiveShopListFragment;

/** A pull began: the ad tooltip goes. */
public class RefreshPrepareListener implements BadgeRollingHeaderView.RefreshPrepareListener {

    private final ResponsiveShopListFragment fragment;

    public RefreshPrepareListener(ResponsiveShopListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPrepare() {
        fragment.presenter.onListTouched();
    }
}
