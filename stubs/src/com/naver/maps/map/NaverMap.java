// Stand-in for the Naver Maps SDK (com.naver.maps:map-sdk), which no registry here serves: a map
// without tiles that keeps its camera, zoom limits, content padding and listeners, so the screens
// that drive it work (camera moves call the change and idle listeners at once).
package com.naver.maps.map;

import android.graphics.PointF;

import com.naver.maps.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

public class NaverMap {

    public interface OnCameraChangeListener {
        void onCameraChange(int reason, boolean animated);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMapClickListener {
        void onMapClick(PointF point, LatLng coord);
    }

    public static final int REASON_DEVELOPER = 0;

    private CameraPosition cameraPosition = new CameraPosition(new LatLng(37.5666, 126.9784), 14);
    private double minZoom = 0;
    private double maxZoom = 21;
    private final int[] contentPadding = new int[4];
    private final List<OnCameraChangeListener> changeListeners = new ArrayList<>();
    private final List<OnCameraIdleListener> idleListeners = new ArrayList<>();
    private OnMapClickListener mapClickListener;
    private final UiSettings uiSettings = new UiSettings();

    public void moveCamera(CameraUpdate update) {
        LatLng target = update.target != null ? update.target : cameraPosition.target;
        double zoom = update.zoom != null ? update.zoom : cameraPosition.zoom;
        cameraPosition = new CameraPosition(target, Math.max(minZoom, Math.min(maxZoom, zoom)));
        for (OnCameraChangeListener l : new ArrayList<>(changeListeners)) {
            l.onCameraChange(REASON_DEVELOPER, false);
        }
        for (OnCameraIdleListener l : new ArrayList<>(idleListeners)) {
            l.onCameraIdle();
        }
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setMinZoom(double minZoom) {
        this.minZoom = minZoom;
    }

    public void setMaxZoom(double maxZoom) {
        this.maxZoom = maxZoom;
    }

    public double getMinZoom() {
        return minZoom;
    }

    public double getMaxZoom() {
        return maxZoom;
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

    public void addOnCameraChangeListener(OnCameraChangeListener listener) {
        changeListeners.add(listener);
    }

    public void addOnCameraIdleListener(OnCameraIdleListener listener) {
        idleListeners.add(listener);
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public OnMapClickListener getOnMapClickListener() {
        return mapClickListener;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** The map's controls (none are drawn here; the settings are kept). */
    public static class UiSettings {
        private boolean zoomControlEnabled = true;
        private boolean rotateGesturesEnabled = true;

        public void setZoomControlEnabled(boolean enabled) {
            zoomControlEnabled = enabled;
        }

        public boolean isZoomControlEnabled() {
            return zoomControlEnabled;
        }

        public void setRotateGesturesEnabled(boolean enabled) {
            rotateGesturesEnabled = enabled;
        }

        public boolean isRotateGesturesEnabled() {
            return rotateGesturesEnabled;
        }
    }
}
