/*
 * Stand-in for the Naver map SDK's map (see NaverMapSdk): keeps the camera (latitude, longitude,
 * zoom), the content padding, the zoom limits and extent, the tracking mode and the markers put on
 * it; draws nothing.
 */
package com.naver.maps.map;

import android.graphics.PointF;

import com.naver.maps.geometry.LatLng;
import com.naver.maps.geometry.LatLngBounds;
import com.naver.maps.map.overlay.Marker;

import java.util.ArrayList;
import java.util.List;

public class NaverMap {

    private double latitude;
    private double longitude;
    private double zoom = 14;
    private final int[] contentPadding = new int[4];

    /**
     * Not an SDK method: sets the camera without clamping the zoom or calling listeners.
     */
    public void moveCamera(double latitude, double longitude, double zoom) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.zoom = zoom;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getZoom() {
        return zoom;
    }

    public void setContentPadding(int left, int top, int right, int bottom) {
        contentPadding[0] = left;
        contentPadding[1] = top;
        contentPadding[2] = right;
        contentPadding[3] = bottom;
    }

    public int[] getContentPadding() {
        return contentPadding.clone();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(int reason, boolean animated);
    }

    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<OnCameraChangeListener> cameraChangeListeners = new ArrayList<>();
    private double minZoom = 0;
    private double maxZoom = 21;
    private LatLngBounds extent;
    private LocationSource locationSource;
    private LocationTrackingMode locationTrackingMode = LocationTrackingMode.None;

    public UiSettings getUiSettings() { return uiSettings; }
    public double getMinZoom() { return minZoom; }
    public void setMinZoom(double minZoom) { this.minZoom = minZoom; }
    public double getMaxZoom() { return maxZoom; }
    public void setMaxZoom(double maxZoom) { this.maxZoom = maxZoom; }
    public LatLngBounds getExtent() { return extent; }
    /**
     * Stored only; camera moves here are not kept inside it as the SDK keeps them.
     */
    public void setExtent(LatLngBounds extent) { this.extent = extent; }
    public LocationSource getLocationSource() { return locationSource; }
    public void setLocationSource(LocationSource locationSource) { this.locationSource = locationSource; }
    public LocationTrackingMode getLocationTrackingMode() { return locationTrackingMode; }
    /**
     * Only stored; nothing follows the device here.
     */
    public void setLocationTrackingMode(LocationTrackingMode mode) { this.locationTrackingMode = mode; }

    /** The markers on this map (a marker's setMap adds and removes itself). */
    public List<Marker> getMarkers() { return markers; }

    public void addOnCameraChangeListener(OnCameraChangeListener listener) { cameraChangeListeners.add(listener); }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMapClickListener {
        void onMapClick(PointF point, LatLng coord);
    }

    private final List<OnCameraIdleListener> cameraIdleListeners = new ArrayList<>();
    private OnMapClickListener onMapClickListener;

    public void addOnCameraIdleListener(OnCameraIdleListener listener) { cameraIdleListeners.add(listener); }
    public OnMapClickListener getOnMapClickListener() { return onMapClickListener; }
    /**
     * Never called by this stub, which has no touch input.
     */
    public void setOnMapClickListener(OnMapClickListener listener) { this.onMapClickListener = listener; }

    /** Moves the camera (a programmatic move: reason 0). */
    public void moveCamera(CameraUpdate update) {
        moveCamera(update.target != null ? update.target.latitude : latitude,
                update.target != null ? update.target.longitude : longitude,
                update.zoom != null ? Math.max(minZoom, Math.min(maxZoom, update.zoom)) : zoom);
        for (OnCameraChangeListener listener : new ArrayList<>(cameraChangeListeners)) {
            listener.onCameraChange(0, false);
        }
        // Idle listeners are called at once, inside this call, rather than once the SDK's camera
        // has settled.
        for (OnCameraIdleListener listener : new ArrayList<>(cameraIdleListeners)) {
            listener.onCameraIdle();
        }
    }
}
