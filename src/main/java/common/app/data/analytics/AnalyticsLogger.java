/*
 * Static pass-through to Analytics. sendScreen goes to its screen call, while sendEvent and
 * logEvent both go to the same event call with the same arguments.
 */
package common.app.data.analytics;

import java.util.Map;

import app.core.domain.analytics.Analytics;

/** The screens' analytics calls, handed to the app's Analytics. */
public final class AnalyticsLogger {

    private AnalyticsLogger() {
    }

    public static void sendScreen(String name, String category, String action, Map<String, ?> params) {
        Analytics.sendScreen(name, category, action, params);
    }

    public static void sendEvent(String name, String category, String action, Map<String, ?> params) {
        // Makes the same call as logEvent, so either name gives the same result.
        Analytics.logEvent(name, category, action, params);
    }

    public static void logEvent(String name, String category, String action, Map<String, ?> params) {
        Analytics.logEvent(name, category, action, params);
    }
}
