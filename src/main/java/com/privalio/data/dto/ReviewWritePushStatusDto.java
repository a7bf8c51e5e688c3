/*
 * Gson model of one flag that tells whether review-write reminders are on.
 */
package com.privalio.data.dto;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

/**
 * Whether review-write reminders are received.
 */
@Getter
public class ReviewWritePushStatusDto {

    @SerializedName("receive")
    private boolean receive;
}
