/*
 * Gson model of a cancel answer: whether the cancel succeeded and the message to show.
 */
package com.privalio.data.dto;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

/**
 * Result of cancelling an order from the tracking screen.
 */
@Getter
public class OrderCancelDto {

    @SerializedName("result")
    private boolean result;

    @SerializedName("message")
    private String message;
}
