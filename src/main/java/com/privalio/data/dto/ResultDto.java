/*
 * Gson model of the success flag and message that a settings call returns.
 */
package com.privalio.data.dto;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

/**
 * Result of a v1 settings call.
 */
@Getter
public class ResultDto {

    @SerializedName("result")
    private boolean result;

    @SerializedName("message")
    private String message;
}
