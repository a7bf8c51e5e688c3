/*
 * Sends two analytics events for the cancel button, a click and a confirmation, each with
 * DeliveryTracking, an empty second argument and an empty parameter map.
 */
package com.privalio.presentation.ui.eatout;

import java.util.HashMap;

import app.core.domain.analytics.Analytics;

/** The tracking screen's analytics of the order-cancel button. */
public class OrderCancelTracker {

    public void trackCancelClicked() {
        Analytics.logEvent("DeliveryTracking", "", "CancelClick", new HashMap<String, Object>());
    }

    public void trackCancelConfirmed() {
        Analytics.logEvent("DeliveryTracking", "", "CancelConfirm", new HashMap<String, Object>());
    }
}
