/*
 * Holds one immutable point and its two area codes. The constructor turns a null code into an
 * empty string, so every getter returns a non-null String, and getCode and getAddressCode always
 * give the same value.
 */
package com.privalio.data.model.address;

/**
 * The delivery address the lists are asked for: its point and its area codes (the address code,
 * empty when none is kept, and the region code).
 */
public class UserAddress {

    private final double latitude;
    private final double longitude;
    private final String addressCode;
    private final String regionCode;

    public UserAddress(double latitude, double longitude, String addressCode, String regionCode) {
        this.latitude = latitude;
        this.longitude = longitude;
        // Because null becomes empty here, callers can compare or join the codes without null
        // checks; an absent code and an empty one look the same afterwards.
        this.addressCode = addressCode == null ? "" : addressCode;
        this.regionCode = regionCode == null ? "" : regionCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddressCode() {
        return addressCode;
    }

    public String getRegionCode() {
        return regionCode;
    }

    /** The address's code (the lists' analytics keys). */
    public String getCode() {
        return addressCode;
    }
}
