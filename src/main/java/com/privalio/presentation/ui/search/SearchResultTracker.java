/*
 * Sends the search screen's analytics through one AnalyticsTracker: a screen hit per keyword, one
 * impression per row position until the next search, and the list of rows seen on exit.
 */
package com.privalio.presentation.ui.search;

import com.privalio.analytics.tracker.AnalyticsTracker;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The search screen's analytics: the keyword searched, each result row seen once per search and
 * the rows seen when the screen stops.
 */
public class SearchResultTracker {

    static final String SCREEN = "/Nav/Search";

    private final AnalyticsTracker tracker;

    /**
     * Positions already reported in the current search; trackSearch empties it.
     */
    private final Set<Integer> shownPositions = new HashSet<>();

    public SearchResultTracker() {
        // The no-argument form uses the shared tracker instance; the package-visible form takes
        // any tracker.
        this(AnalyticsTracker.getInstance());
    }

    SearchResultTracker(AnalyticsTracker tracker) {
        this.tracker = tracker;
    }

    public void trackSearch(String keyword) {
        shownPositions.clear();
        // The keyword is appended to the screen path as it is, after "?keyword=".
        tracker.trackScreen(SCREEN + "?keyword=" + keyword);
    }

    /** A row seen; a row seen again in the same search is not sent twice. */
    public boolean trackImpression(String shopName, int position) {
        // Set.add returns false for a position already present, so a row scrolled past twice is
        // logged once and the caller gets false.
        if (!shownPositions.add(position)) {
            return false;
        }
        tracker.logShopClick(SCREEN + "/Impression", shopName, position);
        return true;
    }

    /** The screen stops: the rows seen, down to the last visible one. */
    public void trackExit(String path, List<?> shopsSeen) {
        tracker.trackScreenExit(path, shopsSeen);
    }
}
