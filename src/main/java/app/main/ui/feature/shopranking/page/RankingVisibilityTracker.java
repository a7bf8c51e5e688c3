/*
 * Keeps the shop numbers already reported in a set. It sends the newly seen ones to
 * AnalyticsTracker in one call per settled scroll, under the category's screen name. The presenter
 * sets visibleToUser and clears the set on refresh.
 */
package app.main.ui.feature.shopranking.page;

import com.privalio.analytics.tracker.AnalyticsTracker;
import com.privalio.presentation.model.ListItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Logs the ranking rows the member saw: only while the page is the one shown, each shop once per
 * list load.
 */
public class RankingVisibilityTracker {

    public boolean visibleToUser;
    private final Set<String> logged = new HashSet<>();

    public void reset() {
        logged.clear();
    }

    public void track(String categoryCode, List<ListItem> items, int first, int last) {
        if (!visibleToUser || first < 0) {
            return;
        }
        List<String> seen = new ArrayList<>();
        // The range is clipped to the list, and logged.add is false for a shop already reported:
        // rows 0 to 5 and then rows 3 to 8 send shops 0 to 5 and then 6 to 8.
        for (int i = first; i <= last && i < items.size(); i++) {
            ListItem item = items.get(i);
            if (item instanceof RankingShopItem && logged.add(((RankingShopItem) item).shopNo)) {
                seen.add(((RankingShopItem) item).shopNo);
            }
        }
        if (!seen.isEmpty()) {
            AnalyticsTracker.getInstance().trackItems("Ranking/" + categoryCode, seen);
        }
    }

    /** The shops logged since the list loaded. */
    public Set<String> logged() {
        return logged;
    }
}
