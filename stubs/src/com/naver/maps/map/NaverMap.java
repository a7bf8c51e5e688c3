/*
 * Stand-in for the Naver map SDK's map (see NaverMapSdk): keeps the camera (latitude, longitude,
 * zoom) and the content padding it is given; draws nothing.
 */
package com.naver.maps.map;

public class NaverMap {

    private double latitude;
    private double longitude;
    private double zoom = 14;
    private final int[] contentPadding = new int[4];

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
}
