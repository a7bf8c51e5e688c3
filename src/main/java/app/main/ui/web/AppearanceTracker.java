/*
 * Holds an optional analytics event name and logs it with "WebView" and "appear" each time
 * onAppear is called.
 */
package app.main.ui.web;

import app.core.domain.analytics.Analytics;

/** Logs the configured appearance event each time the web screen comes into view. */
public class AppearanceTracker {

    /** The event name to log, or null for none. */
    public String event;

    public void onAppear() {
        // A null name and an empty name both log nothing.
        if (event != null && !event.isEmpty()) {
            Analytics.logEvent(event, "WebView", "appear", null);
        }
    }
}
