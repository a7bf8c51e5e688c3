/*
 * Sends one analytics screen hit through the shared AnalyticsTracker instance each time send is
 * called.
 */
package com.privalio.ui.mytown.shop;

import com.privalio.analytics.tracker.AnalyticsTracker;

/** The ranking toolbar's location button was tapped. */
class LocationMenuLog {

    void send() {
        AnalyticsTracker.getInstance().trackScreen("/Ranking/Location");
    }
}
