/*
 * Closes the pager activity's open list-option selection whenever the strip reports a tab picked,
 * whatever its position.
 */
package app.main.presentation.ui.shoplist.responsive;

import com.privalio.widget.PagerSlidingTabStrip;

import com.privalio.presentation.ui.shoplist.responsive.ResponsiveShopListPagerActivity;

/** A tab picked: the open list-option group closes. */
public class TabSelectedListener implements PagerSlidingTabStrip.OnTabSelectedListener {

    private final ResponsiveShopListPagerActivity activity;

    public TabSelectedListener(ResponsiveShopListPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(int position) {
        activity.hideListOptionSelection();
    }
}
