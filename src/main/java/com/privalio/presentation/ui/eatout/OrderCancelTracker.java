package com.privalio.presentation.ui.eatout;

import app.core.domain.analytics.Analytics;

/** Logs the tracking screen's cancel button and its confirmation. */
public class OrderCancelTracker {

    public void trackCancelClicked() {
        Analytics.logEvent("DeliveryTracking", "OrderCancel", "Click", null);
    }

    public void trackCancelConfirmed() {
        Analytics.logEvent("DeliveryTracking", "OrderCancel", "Confirm", null);
    }
}
