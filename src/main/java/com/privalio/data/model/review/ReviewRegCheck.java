/*
 * Gson reads the result code, the registrable flag, the shop's name and the error fields; Lombok
 * generates the getters, including the two that ErrorResponse needs.
 */
package com.privalio.data.model.review;

import com.google.gson.annotations.SerializedName;
import com.privalio.domain.exception.ErrorResponse;

import lombok.Getter;

/**
 * Whether the member may write a review for the shop.
 */
@Getter
public class ReviewRegCheck implements ErrorResponse {

    @SerializedName("Rslt_Cd")
    private int resultCode;

    /**
     * Kept as the server's string, with no conversion to boolean here.
     */
    @SerializedName("Reg_Yn")
    private String registrable;

    @SerializedName("Shop_Nm")
    private String shopName;

    @SerializedName("Err_Cd")
    private String errorCode;

    @SerializedName("Err_Msg")
    private String errorMessage;
}
