/*
 * Logs the picker's events under one event name with an empty category, and the action tells a
 * reserve from a cancel.
 */
package common.app.presentation.ui.cart;

import java.util.HashMap;

import common.app.data.analytics.AnalyticsLogger;

/** The reservation picker's analytics: a time booked or cancelled. */
public class ReservationTracker {

    public void trackReserve(long reserveTime) {
        HashMap<String, Object> params = new HashMap<>();
        // Only a reserve carries a parameter: the booked time.
        params.put("ReserveTime", reserveTime);
        AnalyticsLogger.logEvent("TimeSet", "", "reserve", params);
    }

    public void trackCancel() {
        AnalyticsLogger.logEvent("TimeSet", "", "cancel", new HashMap<String, Object>());
    }
}
