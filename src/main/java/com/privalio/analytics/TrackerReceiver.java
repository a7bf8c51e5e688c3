/*
 * Forwards every received broadcast intent, unchanged, to two install and campaign tracking
 * receivers in turn, creating a fresh instance of each for every broadcast, so one registered
 * receiver serves both.
 */
package com.privalio.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.appsflyer.SingleInstallBroadcastReceiver;
import com.google.analytics.tracking.android.CampaignTrackingReceiver;

public class TrackerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        new SingleInstallBroadcastReceiver().onReceive(context, intent);        // appsflyer 설치 트래킹
        new CampaignTrackingReceiver().onReceive(context, intent);
    }
}
