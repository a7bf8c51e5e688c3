/*
 * Reacts to the list-option bar. A refresh makes every page the pager currently holds load again,
 * and an empty option set hides the bar.
 */
package app.core.presentation.ui.shoplist.baera;

import com.privalio.presentation.ui.shoplist.baera.BaeraShopListPagerActivity;
import com.privalio.presentation.ui.shoplist.baera.page.BaeraShopListFragment;
import com.privalio.presentation.widget.listoption.GlobalListOptionView;

/** The list-option bar changed: every live page loads its shops again; no options hide the bar. */
public class ListOptionViewListener implements GlobalListOptionView.ViewListener {

    private final BaeraShopListPagerActivity activity;

    public ListOptionViewListener(BaeraShopListPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Only pages the adapter has instantiated and not yet destroyed are in this map, so only
        // those reload.
        for (int i = 0; i < activity.pagerAdapter.fragments.size(); i++) {
            BaeraShopListFragment fragment = activity.pagerAdapter.fragments.valueAt(i);
            // A page may not have its presenter yet, since the injector sets it, so both are
            // checked before loading.
            if (fragment != null && fragment.presenter != null) {
                fragment.presenter.load();
            }
        }
    }

    @Override
    public void onEmpty() {
        activity.hideListOption();
    }
}
