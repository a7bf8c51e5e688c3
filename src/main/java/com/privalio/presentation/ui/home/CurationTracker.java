/*
 * Sends a curation's analytics events under the screen "curation", labelled with the curation id.
 * Every click is logged, but a shop's "shown" event is logged only the first time per tracker,
 * because shownShops remembers the ids already logged.
 */
package com.privalio.presentation.ui.home;

import app.core.domain.analytics.Analytics;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Logs a curation's shop clicks and the shops shown; a shop shown again (scrolled back into view)
 * is logged once.
 */
public class CurationTracker {

    static final String SCREEN = "curation";

    private final long curationId;
    private final Set<Long> shownShops = new HashSet<>();

    public CurationTracker(long curationId) {
        this.curationId = curationId;
    }

    public void trackItemClick(long shopId, int position) {
        Analytics.logClickEvent(SCREEN, String.valueOf(curationId), "shop", params(shopId, position));
    }

    public void trackItemShown(long shopId, int position) {
        // Set.add answers false for an id already present, which skips the log.
        if (shownShops.add(shopId)) {
            Analytics.logEvent(SCREEN, String.valueOf(curationId), "shown", params(shopId, position));
        }
    }

    /**
     * Both events carry the shop id and its place.
     */
    private static Map<String, Object> params(long shopId, int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("shop", shopId);
        params.put("position", position);
        return params;
    }
}
