/*
 * Gson reads the result code, the registered flag as a string and the error fields; Lombok's
 * getters supply ErrorResponse's two methods.
 */
package com.privalio.data.model.user;

import com.google.gson.annotations.SerializedName;
import com.privalio.domain.exception.ErrorResponse;

import lombok.Getter;

/**
 * Whether an SNS account has signed up already.
 */
@Getter
public class SnsSignUpState implements ErrorResponse {

    @SerializedName("Rslt_Cd")
    private int resultCode;

    /**
     * Stays the server's string, with no conversion here.
     */
    @SerializedName("Reg_Yn")
    private String registered;

    @SerializedName("Err_Cd")
    private String errorCode;

    @SerializedName("Err_Msg")
    private String errorMessage;
}
