/*
 * Gson model shared by the member and review calls, carrying the numeric result code and the error
 * code and message, exposed as an ErrorResponse.
 */
package com.privalio.data.model;

import com.google.gson.annotations.SerializedName;
import com.privalio.domain.exception.ErrorResponse;

import lombok.Getter;

/**
 * Plain result of the member and review calls: Rslt_Cd is 1 on success, the error fields are set on failure.
 */
@Getter
public class CommonResult implements ErrorResponse {

    @SerializedName("Rslt_Cd")
    private int resultCode;

    @SerializedName("Err_Cd")
    private String errorCode;

    @SerializedName("Err_Msg")
    private String errorMessage;
}
