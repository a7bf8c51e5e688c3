/*
 * Gson reads the splash image's address and a duration as a long; Lombok generates the getters,
 * and a missing duration reads as 0.
 */
package com.privalio.data.model.gate;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

/**
 * Marketing image shown on the splash screen.
 */
@Getter
public class MarketingSplash {

    @SerializedName("img_url")
    private String imageUrl;

    @SerializedName("duration")
    private long duration;
}
