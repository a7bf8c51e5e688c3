/*
 * Asks the activity to collapse the list-option group on every tab selection. The position is not
 * used, so every tab does the same.
 */
package app.core.presentation.ui.shoplist.baera;

import com.privalio.presentation.ui.shoplist.baera.BaeraShopListPagerActivity;
import com.privalio.widget.PagerSlidingTabStrip;

/** A tab picked: the open list-option group closes. */
public class TabSelectedListener implements PagerSlidingTabStrip.OnTabSelectedListener {

    private final BaeraShopListPagerActivity activity;

    public TabSelectedListener(BaeraShopListPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(int position) {
        activity.collapseListOption();
    }
}
