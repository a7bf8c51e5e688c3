// Stand-in for the Naver Maps SDK (com.naver.maps:map-sdk), which no registry here serves:
// a camera move (a target and a zoom; a missing zoom keeps the current one).
package com.naver.maps.map;

import com.naver.maps.geometry.LatLng;
import com.naver.maps.geometry.LatLngBounds;

public class CameraUpdate {
    final LatLng target;
    final Double zoom;
    final LatLngBounds bounds;

    private CameraUpdate(LatLng target, Double zoom, LatLngBounds bounds) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
    }

    public static CameraUpdate scrollTo(LatLng target) {
        return new CameraUpdate(target, null, null);
    }

    public static CameraUpdate scrollAndZoomTo(LatLng target, double zoom) {
        return new CameraUpdate(target, zoom, null);
    }

    public static CameraUpdate zoomTo(double zoom) {
        return new CameraUpdate(null, zoom, null);
    }

    /**
     * Only centres on the bounds and keeps the zoom, whereas the SDK picks a zoom that fits them.
     */
    public static CameraUpdate fitBounds(LatLngBounds bounds) {
        return new CameraUpdate(bounds.getCenter(), null, bounds);
    }

    /** The camera on [bounds], with the given padding (pixels) around it. */
    public static CameraUpdate fitBounds(LatLngBounds bounds, int left, int top, int right, int bottom) {
        // The padding is ignored.
        return fitBounds(bounds);
    }
}
