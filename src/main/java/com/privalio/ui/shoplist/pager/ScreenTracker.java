/*
 * Keeps in memory the keys of shops seen and tapped on a shop list page; each key joins shop
 * number, placement type, index and section code. Impressions count only while the page is visible
 * and are deduplicated until reset. Clicks count regardless of visibility, and reset leaves them.
 * New impressions, every click, category changes and drawer openings are written to the debug log.
 */
package com.privalio.ui.shoplist.pager;

import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * What a shop list page counts for its ad report: each shop seen (an impression) once while the
 * page is visible, until the tracker is reset, and each shop tapped; with the kind of placement
 * (ScreenType), the row's index and section. Ads are not rebuilt: the counts stay on the device.
 */
public class ScreenTracker {

    private static final String TAG = "ScreenTracker";

    /** How the shop was placed in the list. */
    public enum ScreenType {
        READY, SUPER_LIST, POWER_CALL, ULTRA_CALL, FREE
    }

    /**
     * The LinkedHashSet keeps first-seen order and ignores a repeated key; add returning false is
     * what stops a second impression from being logged.
     */
    private final Set<String> impressions = new LinkedHashSet<>();
    private final Set<String> clicks = new LinkedHashSet<>();
    private boolean visible;
    private String category;

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void reset() {
        impressions.clear();
    }

    public void trackImpression(String shopNumber, ScreenType type, int index, String sectionCode) {
        if (visible && impressions.add(key(shopNumber, type, index, sectionCode))) {
            Log.d(TAG, "impression " + shopNumber + " " + type + " #" + index);
        }
    }

    public void trackClick(String shopNumber, ScreenType type, int index, String sectionCode) {
        clicks.add(key(shopNumber, type, index, sectionCode));
        Log.d(TAG, "click " + shopNumber + " " + type + " #" + index);
    }

    /** The pager's tab moved to [categoryName]. */
    public void onCategorySelected(String categoryName) {
        category = categoryName;
    }

    /** The side drawer was opened over the list. */
    public void onNavigationOpened() {
        Log.d(TAG, "navigation opened over " + category);
    }

    public Set<String> getImpressions() {
        return impressions;
    }

    private static String key(String shopNumber, ScreenType type, int index, String sectionCode) {
        // Example: shop 123 placed as SUPER_LIST at index 4 in section AD1 gives the key
        // 123|SUPER_LIST|4|AD1, so the same shop at another index counts again.
        return shopNumber + "|" + type + "|" + index + "|" + sectionCode;
    }
}
