/*
 * Gson reads the result code, the usable flag as a string and the error fields; Lombok's getters
 * supply ErrorResponse's two methods.
 */
package com.privalio.data.model.user;

import com.google.gson.annotations.SerializedName;
import com.privalio.domain.exception.ErrorResponse;

import lombok.Getter;

/**
 * Whether an e-mail id is free to register.
 */
@Getter
public class EmailIdCheck implements ErrorResponse {

    @SerializedName("Rslt_Cd")
    private int resultCode;

    /**
     * No conversion to boolean happens here.
     */
    @SerializedName("Use_Yn")
    private String usable;

    @SerializedName("Err_Cd")
    private String errorCode;

    @SerializedName("Err_Msg")
    private String errorMessage;
}
