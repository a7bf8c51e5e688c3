/*
 * Asks the system location service whether the GPS provider or the network provider is enabled;
 * either one is enough for true.
 */
package core.app.presentation.util;

import android.content.Context;
import android.location.LocationManager;

/** Whether the phone can tell where it is: its GPS or network location is switched on. */
public final class GpsUtils {

    private GpsUtils() {
    }

    public static boolean isGpsEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing location service counts as location being off.
        if (manager == null) {
            return false;
        }
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
