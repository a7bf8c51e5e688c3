// Stand-in for Google Analytics v3's install-referrer receiver (com.google.analytics.tracking.android.
// CampaignTrackingReceiver), which no registry serves: like the SDK, it keeps the "referrer" extra of an
// INSTALL_REFERRER broadcast for the first session's campaign; nothing is sent.
package com.google.analytics.tracking.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CampaignTrackingReceiver extends BroadcastReceiver {
    public static final String PREFERENCES = "gaInstallData";

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        if ("com.android.vending.INSTALL_REFERRER".equals(intent.getAction()) && referrer != null) {
            context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString("referrer", referrer).apply();
        }
    }
}
