/*
 * Gson reads the result code, the review's number and the error fields; Lombok's getters supply
 * ErrorResponse's two methods.
 */
package com.privalio.data.model.review;

import com.google.gson.annotations.SerializedName;
import com.privalio.domain.exception.ErrorResponse;

import lombok.Getter;

/**
 * Result of registering, modifying or deleting a review.
 */
@Getter
public class ReviewResult implements ErrorResponse {

    @SerializedName("Rslt_Cd")
    private int resultCode;

    /**
     * A primitive long, so a missing key reads as 0 rather than null.
     */
    @SerializedName("Shop_Review_Seq")
    private long reviewNo;

    @SerializedName("Err_Cd")
    private String errorCode;

    @SerializedName("Err_Msg")
    private String errorMessage;
}
