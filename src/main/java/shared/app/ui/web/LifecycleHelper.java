/*
 * Logs a screen event under trackingData each time track is called; a null or empty value logs
 * nothing.
 */
package shared.app.ui.web;

import android.text.TextUtils;

import app.core.domain.analytics.Analytics;

/** Logs a page tab's appearance with its tracking data, each time it comes into view. */
public class LifecycleHelper {

    public String trackingData;

    public void track() {
        if (!TextUtils.isEmpty(trackingData)) {
            Analytics.logScreen(trackingData, "WebView", "appear", null);
        }
    }
}
