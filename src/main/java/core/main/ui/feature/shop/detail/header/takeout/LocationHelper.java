/*
 * requestCurrentLocation either answers the callback at once or, lacking permission, stores a
 * retry in LocationPermissionHolder and asks for the permission. Whoever handles the permission
 * result must run that pending retry, or no lookup ever happens. Only fixes the providers already
 * hold are used and no new fix is requested, so having none yet means onFailure.
 */
package core.main.ui.feature.shop.detail.header.takeout;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.app.ActivityCompat;

import app.core.data.location.Coordinate;
import app.core.presentation.ui.shop.detail.header.takeout.LocationPermissionHolder;
import core.main.ui.location.PermissionHelper;

/**
 * The member's current position: the newest fix the location providers hold. Without the
 * permission it is asked for first, and the lookup runs once it is granted.
 */
public final class LocationHelper {

    private LocationHelper() {
    }

    public static void requestCurrentLocation(Activity activity, LocationResultCallback callback) {
        if (!PermissionHelper.hasLocationPermission(activity)) {
            // The retry calls this same method, so the permission is checked again before any
            // lookup.
            LocationPermissionHolder.setPendingCallback(() -> requestCurrentLocation(activity, callback));
            ActivityCompat.requestPermissions(activity, LocationPermissionHolder.locationPermissions,
                    LocationPermissionHolder.REQUEST_CODE);
            return;
        }
        Location location = lastKnownLocation(activity);
        if (location == null) {
            callback.onFailure();
        } else {
            callback.onLocation(new Coordinate(location.getLatitude(), location.getLongitude()));
        }
    }

    /**
     * Reached only after requestCurrentLocation has confirmed a location permission, which the
     * lint suppression relies on.
     */
    @SuppressLint("MissingPermission")
    private static Location lastKnownLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            // The newest fix wins by timestamp. For example, a GPS fix at 10 s and a network fix
            // at 12 s picks the network fix. getProviders(true) lists only enabled providers.
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }
}
