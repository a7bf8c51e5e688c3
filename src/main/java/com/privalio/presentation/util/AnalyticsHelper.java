/*
 * Holds one static call that points the analytics tracker at a screen's activity; the class has no
 * instances.
 */
package com.privalio.presentation.util;

import android.app.Activity;

import app.core.domain.analytics.Analytics;

/** Analytics set-up that a screen does before it shows. */
public final class AnalyticsHelper {

    private AnalyticsHelper() {
    }

    /** Hands the app's marketing trackers the context of [activity] (they keep the application's). */
    public static void init(Activity activity) {
        Analytics.getInstance().tracker.init(activity);
    }
}
