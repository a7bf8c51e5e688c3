// Stand-in for Google Maps Android API v2's Marker.
package com.google.android.gms.maps.model;

public final class Marker {
    private LatLng position;

    public Marker(MarkerOptions options) { this.position = options.position; }

    public LatLng getPosition() { return position; }

    public void setPosition(LatLng position) { this.position = position; }
}
