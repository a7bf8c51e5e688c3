// Stand-in for Appboy's (Braze's) com.appboy.push.AppboyNotificationUtils, which no registry serves: only the
// check whether a push was sent for uninstall tracking ("appboy_uninstall_tracking" in its extras).
package com.appboy.push;

import android.os.Bundle;

public class AppboyNotificationUtils {
    public static boolean isUninstallTrackingPush(Bundle extras) {
        return extras != null && extras.containsKey("appboy_uninstall_tracking");
    }
}
