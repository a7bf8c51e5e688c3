/*
 * Logs each tab change using the pager adapter's page titles, which are the category names.
 * current starts at 0, so the first change reports page 0 as the one left. Going from 0 to 2 logs
 * titles 2 and 0, then current becomes 2.
 */
package app.main.ui.feature.shopranking.pager;

import androidx.viewpager.widget.ViewPager;

import com.privalio.analytics.tracker.AnalyticsTracker;
import com.privalio.presentation.ui.shopranking.ShopRankingPagerActivity;

import java.util.Collections;

/** A category tab chosen: the tab change is logged (the tab left and the one opened). */
public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final ShopRankingPagerActivity activity;
    private int current;

    public PageChangeListener(ShopRankingPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        CharSequence previous = activity.pagerAdapter.getPageTitle(current);
        AnalyticsTracker.getInstance().logRankingTabSelected("Ranking/" + activity.pagerAdapter.getPageTitle(position),
                "Ranking/" + previous, Collections.emptyList());
        current = position;
    }
}
