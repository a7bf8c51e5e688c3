/* Stand-in for the Naver map SDK's marker (see NaverMapSdk): its place, look, and the map it is on. */
package com.naver.maps.map.overlay;

import android.graphics.PointF;

import com.naver.maps.geometry.LatLng;
import com.naver.maps.map.NaverMap;

public class Marker extends Overlay {
    private LatLng position;
    private OverlayImage icon;
    private PointF anchor = new PointF(0.5f, 1f);
    private int zIndex;
    private float angle;
    private NaverMap map;

    public LatLng getPosition() { return position; }
    public void setPosition(LatLng position) { this.position = position; }
    public OverlayImage getIcon() { return icon; }
    public void setIcon(OverlayImage icon) { this.icon = icon; }
    public PointF getAnchor() { return anchor; }
    public void setAnchor(PointF anchor) { this.anchor = anchor; }
    public int getZIndex() { return zIndex; }
    public void setZIndex(int zIndex) { this.zIndex = zIndex; }
    public float getAngle() { return angle; }
    public void setAngle(float angle) { this.angle = angle; }
    public NaverMap getMap() { return map; }

    /** Puts the marker on [map] (null takes it off). */
    public void setMap(NaverMap map) {
        // A marker with no position is put on the map here without any check, while the Naver SDK
        // throws when such a marker is added.
        if (this.map != null) this.map.getMarkers().remove(this);
        this.map = map;
        if (map != null) map.getMarkers().add(this);
    }
}
