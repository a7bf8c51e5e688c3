// Stand-in for Google Maps Android API v2's CameraUpdateFactory.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * This stub builds updates without any map initialisation, unlike the real factory, which throws
 * until maps are initialised.
 */
public final class CameraUpdateFactory {
    public static CameraUpdate newCameraPosition(CameraPosition position) { return new CameraUpdate(position); }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(new CameraPosition.Builder().target(latLng).zoom(zoom).build());
    }
}
