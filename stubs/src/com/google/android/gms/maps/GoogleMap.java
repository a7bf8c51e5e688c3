// Stand-in for Google Maps Android API v2's GoogleMap: keeps the camera and markers in memory and
// tells its camera-change listener when the camera moves.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<Marker>();
    private CameraPosition camera;
    private OnCameraChangeListener cameraChangeListener;
    private boolean myLocationEnabled;

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public UiSettings getUiSettings() { return uiSettings; }

    public void moveCamera(CameraUpdate update) {
        camera = update.position;
        if (cameraChangeListener != null) cameraChangeListener.onCameraChange(camera);
    }

    /**
     * Jumps at once, as moveCamera does; there is no animation.
     */
    public void animateCamera(CameraUpdate update) { moveCamera(update); }

    /**
     * Null until the first camera move, whereas the real map always has a position.
     */
    public CameraPosition getCameraPosition() { return camera; }

    public Marker addMarker(MarkerOptions options) {
        Marker m = new Marker(options);
        markers.add(m);
        return m;
    }

    public void clear() { markers.clear(); }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) { cameraChangeListener = listener; }

    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }
}
