/*
 * Receives clicks on the review-writing notification. It opens the router with the attached
 * PushData and logs an analytics event for the review entry.
 */
package com.privalio.fcm.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.privalio.presentation.ui.RouterActivity;

import app.core.domain.analytics.Analytics;
import app.core.push.PushData;
import com.privalio.analytics.tracker.AnalyticsTracker;

import com.google.common.base.Objects;

public class PrivalioPushBroadcastReceiver extends BroadcastReceiver {

    public final AnalyticsTracker analytics = new AnalyticsTracker();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Objects.equal compares without calling a method on the action, so a null action just
        // fails the check.
        if ((Objects.equal(intent.getAction(),
            "com.privalio.fcm.PrivalioPushBroadcastReceiver.ACTION_REVIEW_WRITE_NOTIFICATION_CLICKED"))) {
            PushData pushData = (PushData) intent.getParcelableExtra("pushData");
            if (pushData != null) {
                Intent routerIntent = RouterActivity.createPushRouterIntent(context, pushData);
                routerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The activity starts only when PushData is attached. The analytics event below is
                // logged even when it is missing.
                context.startActivity(routerIntent);
            }
            Analytics.logEvent("RvwNoti", "Rvw", "RvwEntry", null);
        }
    }
}
