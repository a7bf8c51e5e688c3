/*
 * Keeps the toolbar title in step with the tab the user picks, and collapses the list-option bar
 * on every tab change.
 */
package app.core.presentation.screen.shoplist.pager;

import com.privalio.presentation.ui.shoplist.privalio.ShopListPagerActivity;
import com.privalio.widget.PagerSlidingTabStrip;

/** A category tab chosen: its name is the title, and open options close. */
public class TabSelectListener implements PagerSlidingTabStrip.OnTabSelectedListener {

    private final ShopListPagerActivity activity;

    public TabSelectListener(ShopListPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(int position) {
        // A position outside the adapter's categories leaves the title as it was, but the option
        // bar still collapses.
        if (position >= 0 && position < activity.pagerAdapter.categories.size()) {
            activity.setToolbarTitle(activity.pagerAdapter.categories.get(position).name);
        }
        activity.collapseListOption();
    }
}
