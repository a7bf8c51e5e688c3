/*
 * Gson reads the result code, the new member number and the error fields; Lombok's getters supply
 * ErrorResponse's two methods.
 */
package com.privalio.data.model.user;

import com.google.gson.annotations.SerializedName;
import com.privalio.domain.exception.ErrorResponse;

import lombok.Getter;

/**
 * Result of a sign-up, with the new member number.
 */
@Getter
public class SignUpResult implements ErrorResponse {

    @SerializedName("Rslt_Cd")
    private int resultCode;

    /**
     * The member number arrives as a string and is kept that way.
     */
    @SerializedName("Mem_No")
    private String memberNo;

    @SerializedName("Err_Cd")
    private String errorCode;

    @SerializedName("Err_Msg")
    private String errorMessage;
}
