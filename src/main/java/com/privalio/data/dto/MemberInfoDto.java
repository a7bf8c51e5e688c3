/*
 * Gson model of the coupon result: a numeric result code plus an error code and message, exposed
 * as an ErrorResponse.
 */
package com.privalio.data.dto;

import com.google.gson.annotations.SerializedName;
import com.privalio.domain.exception.ErrorResponse;

import lombok.Getter;

/**
 * Result of giving a shop coupon to the member.
 */
@Getter
public class MemberInfoDto implements ErrorResponse {

    @SerializedName("Rslt_Cd")
    private int resultCode;

    @SerializedName("Err_Cd")
    private String errorCode;

    @SerializedName("Err_Msg")
    private String errorMessage;
}
