/*
 * Gson model of a shop's riders, each with an id and a map position given as latitude and
 * longitude doubles.
 */
package com.privalio.data.dto;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

import java.util.List;

/**
 * Riders of a shop.
 */
@Getter
public class RiderListDto {

    @SerializedName("riders")
    private List<Rider> riders;

    @Getter
    public static class Rider {

        @SerializedName("riderId")
        private String riderId;

        @SerializedName("lat")
        private double latitude;

        @SerializedName("lng")
        private double longitude;
    }
}
