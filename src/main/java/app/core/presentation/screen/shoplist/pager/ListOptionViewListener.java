/*
 * Relays the option bar's events to the pager screen: a refresh reloads shops on every page the
 * pager adapter currently holds, and an empty bar is hidden.
 */
package app.core.presentation.screen.shoplist.pager;

import com.privalio.presentation.ui.shoplist.privalio.ShopListPagerActivity;
import com.privalio.presentation.ui.shoplist.privalio.page.ShopListFragment;
import com.privalio.presentation.widget.listoption.GlobalListOptionView;

/** The list-option bar changed: every live page loads its shops again with the new options; no options hide the bar. */
public class ListOptionViewListener implements GlobalListOptionView.ViewListener {

    private final ShopListPagerActivity activity;

    public ListOptionViewListener(ShopListPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        for (int i = 0; i < activity.pagerAdapter.fragments.size(); i++) {
            ShopListFragment fragment = activity.pagerAdapter.fragments.valueAt(i);
            // Pages the pager has destroyed are not in the array, and a page with no presenter yet
            // is skipped rather than crashing.
            if (fragment != null && fragment.presenter != null) {
                fragment.presenter.loadShops();
            }
        }
    }

    @Override
    public void onEmpty() {
        activity.hideListOption();
    }
}
