/*
 * An immutable body that Gson writes with three keys, shopNo, lat and lng. The latitude and
 * longitude fields have other names, so the keys are what the server sees.
 */
package com.privalio.data.network.request;

import com.google.gson.annotations.SerializedName;

/**
 * Asks for the riders of a shop around a point.
 */
public class RiderListRequest {

    @SerializedName("shopNo")
    private final String shopNo;

    @SerializedName("lat")
    private final double latitude;

    @SerializedName("lng")
    private final double longitude;

    public RiderListRequest(String shopNo, double latitude, double longitude) {
        this.shopNo = shopNo;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
