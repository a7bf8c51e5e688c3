/*
 * Gson model of whether the shop's riders are working now, with a message to show.
 */
package com.privalio.data.dto;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

/**
 * Whether the shop's riders are operating now.
 */
@Getter
public class RiderOperationInfoDto {

    @SerializedName("operating")
    private boolean operating;

    @SerializedName("message")
    private String message;
}
