/*
 * Gson model of one flag that tells whether owner-reply pushes are on.
 */
package com.privalio.data.dto;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

/**
 * Whether owner-reply pushes are received.
 */
@Getter
public class CeoReplyPushStatusDto {

    @SerializedName("receive")
    private boolean receive;
}
