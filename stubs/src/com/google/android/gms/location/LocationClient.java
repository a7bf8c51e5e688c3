// Stand-in for the old Google Play services LocationClient (removed after play-services 6.x; no
// served version has it). Takes fixes from the platform LocationManager.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.GooglePlayServicesClient;

public class LocationClient implements GooglePlayServicesClient {
    private final Context context;
    private final ConnectionCallbacks callbacks;
    private boolean connected;
    private android.location.LocationListener platformListener;

    /**
     * The failure listener is ignored, so no failed connection is ever reported.
     */
    public LocationClient(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failed) {
        this.context = context;
        this.callbacks = callbacks;
    }

    @Override
    public void connect() {
        connected = true;
        if (callbacks != null) callbacks.onConnected(null);
    }

    @Override
    public void disconnect() {
        removeLocationUpdates((LocationListener) null);
        connected = false;
        if (callbacks != null) callbacks.onDisconnected();
    }

    @Override
    public boolean isConnected() { return connected; }

    public Location getLastLocation() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            Location l = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            return l != null ? l : lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
            return null;
        }
    }

    /**
     * Uses GPS fixes and the request's interval only, and holds one listener: a new request drops
     * the previous one, unlike the real client, which keeps several.
     */
    public void requestLocationUpdates(LocationRequest request, final LocationListener listener) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        removeLocationUpdates(listener);
        platformListener = new android.location.LocationListener() {
            @Override public void onLocationChanged(Location location) { listener.onLocationChanged(location); }
            @Override public void onStatusChanged(String provider, int status, android.os.Bundle extras) { }
            @Override public void onProviderEnabled(String provider) { }
            @Override public void onProviderDisabled(String provider) { }
        };
        try {
            lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getInterval(), 0f, platformListener, Looper.getMainLooper());
        } catch (RuntimeException e) {
            platformListener = null;
        }
    }

    /**
     * The argument is ignored: the one registered listener is removed, whichever was passed.
     */
    public void removeLocationUpdates(LocationListener listener) {
        if (platformListener != null) {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            lm.removeUpdates(platformListener);
            platformListener = null;
        }
    }
}
