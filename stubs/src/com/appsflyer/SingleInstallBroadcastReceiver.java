// Stand-in for AppsFlyer's install-referrer receiver (com.appsflyer.SingleInstallBroadcastReceiver), which no
// registry serves: install attribution is not rebuilt, so it takes the broadcast and reports nothing.
package com.appsflyer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SingleInstallBroadcastReceiver extends BroadcastReceiver {
    /**
     * Empty here; the SDK's receiver reads the install referrer from this intent.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
