/*
 * Gson reads the result code, the agreement date as the server's string and the error fields; the
 * Lombok getters getErrorCode and getErrorMessage are what satisfy ErrorResponse.
 */
package com.privalio.data.model.marketing;

import com.google.gson.annotations.SerializedName;
import com.privalio.domain.exception.ErrorResponse;

import lombok.Getter;

/**
 * Result of changing the marketing e-mail/SMS agreement.
 */
@Getter
public class MarketingAgreementResult implements ErrorResponse {

    @SerializedName("Rslt_Cd")
    private int resultCode;

    @SerializedName("Recv_Agree_Dt")
    private String agreedDate;

    @SerializedName("Err_Cd")
    private String errorCode;

    @SerializedName("Err_Msg")
    private String errorMessage;
}
