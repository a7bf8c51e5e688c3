/*
 * Gson reads the result code, the usable flag as a string and the error fields; Lombok's getters
 * supply ErrorResponse's two methods.
 */
package com.privalio.data.model.user;

import com.google.gson.annotations.SerializedName;
import com.privalio.domain.exception.ErrorResponse;

import lombok.Getter;

/**
 * Whether a nickname is free to use.
 */
@Getter
public class NicknameCheck implements ErrorResponse {

    @SerializedName("Rslt_Cd")
    private int resultCode;

    /**
     * Stays the server's string, with no conversion here.
     */
    @SerializedName("Use_Yn")
    private String usable;

    @SerializedName("Err_Cd")
    private String errorCode;

    @SerializedName("Err_Msg")
    private String errorMessage;
}
