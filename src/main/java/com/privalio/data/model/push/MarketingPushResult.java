/*
 * Gson reads the result code, the push flag, the change date and the error fields; the Lombok
 * getters getErrorCode and getErrorMessage are what satisfy ErrorResponse.
 */
package com.privalio.data.model.push;

import com.google.gson.annotations.SerializedName;
import com.privalio.domain.exception.ErrorResponse;

import lombok.Getter;

/**
 * Result of changing the marketing push agreement, with the date it took effect.
 */
@Getter
public class MarketingPushResult implements ErrorResponse {

    @SerializedName("Rslt_Cd")
    private int resultCode;

    /**
     * The flag stays the server's string; nothing here turns it into a boolean.
     */
    @SerializedName("Psh_Yn")
    private String pushYn;

    @SerializedName("Mod_Dt")
    private String modifiedDate;

    @SerializedName("Err_Cd")
    private String errorCode;

    @SerializedName("Err_Msg")
    private String errorMessage;
}
