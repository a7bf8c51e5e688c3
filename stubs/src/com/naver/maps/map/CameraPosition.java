// Stand-in for the Naver Maps SDK (com.naver.maps:map-sdk), which no registry here serves:
// where the camera looks.
package com.naver.maps.map;

import com.naver.maps.geometry.LatLng;

/**
 * No tilt or bearing, unlike the SDK's.
 */
public final class CameraPosition {
    public final LatLng target;
    public final double zoom;

    public CameraPosition(LatLng target, double zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
