/*
 * Collects the shop numbers in a visible index range and sends those not logged before to the
 * analytics tracker in one call, tagged with the screen name.
 */
package app.core.presentation.screen.shoplist.pager.page;

import com.privalio.analytics.tracker.AnalyticsTracker;
import com.privalio.presentation.model.ListItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Logs the shops a page showed: only while the page is the one seen, each shop once. */
public class ImpressionTracker {

    /**
     * Set by the presenter when the page's visibility changes; while it is false, track does
     * nothing.
     */
    public boolean visibleHint;
    private final Set<String> logged = new HashSet<>();

    public void track(String screenName, List<ListItem> items, int first, int last) {
        if (!visibleHint || first < 0) {
            return;
        }
        List<String> seen = new ArrayList<>();
        // last is inclusive and clamped to the list size; header rows are skipped, and add
        // returning false filters out shops already logged.
        for (int i = first; i <= last && i < items.size(); i++) {
            if (items.get(i) instanceof ShopRowItem && logged.add(((ShopRowItem) items.get(i)).shop.shopNo)) {
                seen.add(((ShopRowItem) items.get(i)).shop.shopNo);
            }
        }
        if (!seen.isEmpty()) {
            AnalyticsTracker.getInstance().trackItems(screenName, seen);
        }
    }
}
