/*
 * Answers from ConnectivityManager's active network. The device counts as online only when the
 * service exists, an active network exists and that network reports itself connected.
 */
package app.main.platform.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.main.data.network.NetworkChecker;

/** Asks the system's connectivity service. */
public class DefaultNetworkChecker implements NetworkChecker {

    private final Context context;

    public DefaultNetworkChecker(Context context) {
        this.context = context;
    }

    @Override
    public boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and a missing active network both count as offline.
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
