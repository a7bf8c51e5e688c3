/*
 * Collects one list's shop impressions, each shop once, while the tracker is marked visible, and
 * sends them in one call on flush. Banner shows are sent at once, but only while visible; banner
 * taps are always sent at once. All sends go through AnalyticsTracker.getInstance() under the
 * screen name, with a suffix for the banner events.
 */
package com.privalio.ui.eatoutshops.fragment;

import com.privalio.analytics.tracker.AnalyticsTracker;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Logs what one eat-out theme's list showed: each shop once (its number, place in the list and
 * the list's size) while the list is the one seen, sent together on flush(); banner shows and
 * taps go out at once.
 */
public class ImpressionTracker {

    private final String screenName;
    /**
     * Every shop number ever recorded; flush never clears it, so a shop is logged at most once for
     * this tracker's life.
     */
    private final Set<String> tracked = new LinkedHashSet<>();
    /**
     * Entries waiting for flush, in the order they were shown.
     */
    private final List<String> pending = new ArrayList<>();
    private boolean visible;

    public ImpressionTracker(String screenName) {
        // A null screen name is kept as an empty string.
        this.screenName = screenName == null ? "" : screenName;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void trackImpression(String shopNumber, int position, int totalCount) {
        // Needs visible and a shop number; a number already in tracked is ignored. A shop "123" at
        // position 4 of 45 queues "123:4/45".
        if (visible && shopNumber != null && tracked.add(shopNumber)) {
            pending.add(shopNumber + ":" + position + "/" + totalCount);
        }
    }

    /** The impressions kept since the last flush. */
    public List<String> getPending() {
        // A copy; flush still sends and clears the kept list.
        return new ArrayList<>(pending);
    }

    public void flush() {
        if (!pending.isEmpty()) {
            // Sends a copy, then clears the list; nothing is sent when no entries are waiting.
            AnalyticsTracker.getInstance().trackItems(screenName, new ArrayList<>(pending));
            pending.clear();
        }
    }

    public void trackBannerShown(String bannerPosition, int index) {
        if (visible) {
            // Sent at once as one entry, "position:index", under the screen name plus
            // "_BannerShown", and only while visible.
            AnalyticsTracker.getInstance().trackItems(screenName + "_BannerShown", java.util.Collections.singletonList(bannerPosition + ":" + index));
        }
    }

    public void trackBannerClicked(String bannerPosition, int index) {
        // Unlike the banner shows, a tap is sent whether or not the list is visible.
        AnalyticsTracker.getInstance().trackItems(screenName + "_BannerClicked", java.util.Collections.singletonList(bannerPosition + ":" + index));
    }
}
