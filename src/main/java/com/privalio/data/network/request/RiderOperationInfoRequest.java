/*
 * An immutable body that Gson writes as a single "shopNo" key, set once in the constructor.
 */
package com.privalio.data.network.request;

import com.google.gson.annotations.SerializedName;

/**
 * Asks whether a shop's riders are operating now.
 */
public class RiderOperationInfoRequest {

    @SerializedName("shopNo")
    private final String shopNo;

    public RiderOperationInfoRequest(String shopNo) {
        this.shopNo = shopNo;
    }
}
