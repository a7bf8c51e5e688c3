/*
 * Static constants and helpers shared by the takeout map's listeners and actions: the permission
 * list and request code for asking for location, checks on the answer, setup of the map's
 * controls, and starting the cart by class name. It cannot be instantiated.
 */
package app.core.ui.feature.takeout.map;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import com.naver.maps.map.UiSettings;

/** What the takeout map asks of the system: the location permissions, the map's own controls, the cart. */
public final class MapFragmentHelper {

    /**
     * Fine and coarse are asked for together; if only coarse is granted, allGranted reports false.
     */
    public static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Must equal the code the fragment checks when the permission answer comes back.
     */
    public static final int REQUEST_LOCATION = 15;
    /**
     * Named as a class string, so no compile-time reference is needed; if that class is moved or
     * renamed, startActivity throws ActivityNotFoundException.
     */
    public static final String CART_SCREEN = "com.privalio.presentation.ui.cart.CartActivity";

    private MapFragmentHelper() {
    }

    /** Every permission asked was given (none asked: not given). */
    public static boolean allGranted(int[] results) {
        // The system delivers empty results when the request is cancelled, so that counts as
        // refused.
        if (results == null || results.length == 0) {
            return false;
        }
        // One refusal is enough: results of granted and denied give false.
        for (int result : results) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** The system would still explain one of the permissions (the member did not say never again). */
    public static boolean shouldShowRationale(Fragment fragment, String[] permissions) {
        // True if any permission would still get an explanation; false for all covers both never
        // asked and refused with never again, which the caller must tell apart itself.
        for (String permission : permissions) {
            if (fragment.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    /** The screen has its own buttons: the map's zoom, compass and location buttons are off. */
    public static void setupUiSettings(UiSettings settings) {
        settings.setZoomControlEnabled(false);
        settings.setCompassEnabled(false);
        settings.setLocationButtonEnabled(false);
    }

    /** The address button: the shops around the address set. */
    public static void requestCurrentLocation(com.privalio.presentation.ui.takeout.map.TakeoutShopsMapFragment fragment) {
        // Only forwards the tap; which place is used is up to the presenter.
        fragment.presenter.onCurrentLocationClicked();
    }

    public static void openCart(Activity activity) {
        // The given activity is both the context for the class name and the one that starts the
        // cart on top of itself.
        activity.startActivity(new Intent().setClassName(activity, CART_SCREEN));
    }
}
