/*
 * Walks the pager adapter's live fragments and asks each page presenter to request its shops
 * again.
 */
package app.main.presentation.ui.shoplist.responsive;

import com.privalio.presentation.ui.shoplist.responsive.page.ResponsiveShopListFragment;

import com.privalio.presentation.ui.shoplist.responsive.ResponsiveShopListPagerActivity;

/** Every live page loads its shops again (new list options, back online). */
public class ReloadAction implements Runnable {

    private final ResponsiveShopListPagerActivity activity;

    public ReloadAction(ResponsiveShopListPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Walking by index with valueAt covers every stored position even when the keys have gaps,
        // such as pages 2 and 3 without 0.
        for (int i = 0; i < activity.pagerAdapter.fragments.size(); i++) {
            ResponsiveShopListFragment fragment = activity.pagerAdapter.fragments.valueAt(i);
            // A page whose presenter is not yet injected is skipped.
            if (fragment != null && fragment.presenter != null) {
                fragment.presenter.requestShops(false);
            }
        }
    }
}
