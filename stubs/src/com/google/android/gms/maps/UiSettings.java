// Stand-in for Google Maps Android API v2's UiSettings: remembers the switches.
package com.google.android.gms.maps;

public class UiSettings {
    private boolean zoomControls = true, rotateGestures = true, myLocationButton = true;

    public void setZoomControlsEnabled(boolean enabled) { zoomControls = enabled; }

    public void setRotateGesturesEnabled(boolean enabled) { rotateGestures = enabled; }

    public void setMyLocationButtonEnabled(boolean enabled) { myLocationButton = enabled; }

    public boolean isZoomControlsEnabled() { return zoomControls; }
}
