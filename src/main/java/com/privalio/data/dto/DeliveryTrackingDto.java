package com.privalio.data.dto;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

/**
 * State of one delivery.
 */
@Getter
public class DeliveryTrackingDto {

    @SerializedName("orderNumber")
    private String orderNumber;

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    @SerializedName("riderName")
    private String riderName;

    @SerializedName("riderPhotoUrl")
    private String riderPhotoUrl;

    @SerializedName("riderMessage")
    private String riderMessage;

    @SerializedName("cancelable")
    private boolean cancelable;

    @SerializedName("cancelReason")
    private String cancelReason;
}
