/*
 * Static checks made before asking for a position. hasLocationPermission accepts either the fine
 * or the coarse permission. isLocationEnabled accepts either the GPS or the network provider.
 * isGpsAllowed needs both checks to pass.
 */
package core.main.ui.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

/** Whether the app may use the member's position. */
public final class PermissionHelper {

    private PermissionHelper() {
    }

    /** True when location is switched on and the app holds a location permission. */
    public static boolean isGpsAllowed(Context context) {
        return isLocationEnabled(context) && hasLocationPermission(context);
    }

    public static boolean hasLocationPermission(Context context) {
        // Coarse alone is enough: a member who granted only approximate location passes.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // With no location service available, location reads as off instead of failing.
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
