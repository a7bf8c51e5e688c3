// Stand-in for Google Analytics v3 for Android (com.google.analytics.tracking.android.GoogleAnalytics),
// which no registry serves: hands out trackers that keep hits in memory and send nothing.
package com.google.analytics.tracking.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;
    private final Map<String, Tracker> trackers = new HashMap<String, Tracker>();
    private boolean dryRun;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) instance = new GoogleAnalytics();
        return instance;
    }

    public synchronized Tracker getTracker(String trackingId) {
        Tracker t = trackers.get(trackingId);
        if (t == null) {
            t = new Tracker(trackingId);
            trackers.put(trackingId, t);
        }
        return t;
    }

    /**
     * Only remembered: no hit is sent here either way, unlike the SDK outside dry run.
     */
    public void setDryRun(boolean dryRun) { this.dryRun = dryRun; }

    public boolean isDryRunEnabled() { return dryRun; }
}
