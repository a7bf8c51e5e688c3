/* Stand-in for the Naver map SDK's map controls (see NaverMapSdk): remembers the switches. */
package com.naver.maps.map;

public class UiSettings {
    private boolean locationButtonEnabled;
    private boolean compassEnabled = true;
    private boolean scaleBarEnabled = true;
    private boolean zoomControlEnabled = true;
    private boolean tiltGesturesEnabled = true;
    private boolean rotateGesturesEnabled = true;

    public boolean isLocationButtonEnabled() { return locationButtonEnabled; }
    public void setLocationButtonEnabled(boolean enabled) { locationButtonEnabled = enabled; }
    public boolean isCompassEnabled() { return compassEnabled; }
    public void setCompassEnabled(boolean enabled) { compassEnabled = enabled; }
    public boolean isScaleBarEnabled() { return scaleBarEnabled; }
    public void setScaleBarEnabled(boolean enabled) { scaleBarEnabled = enabled; }
    public boolean isZoomControlEnabled() { return zoomControlEnabled; }
    public void setZoomControlEnabled(boolean enabled) { zoomControlEnabled = enabled; }
    public boolean isTiltGesturesEnabled() { return tiltGesturesEnabled; }
    public void setTiltGesturesEnabled(boolean enabled) { tiltGesturesEnabled = enabled; }
    public boolean isRotateGesturesEnabled() { return rotateGesturesEnabled; }
    public void setRotateGesturesEnabled(boolean enabled) { rotateGesturesEnabled = enabled; }
}
