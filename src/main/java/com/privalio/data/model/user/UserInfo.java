/*
 * Gson fills the public fields straight from the member answer, and callers read and may write
 * them directly. There is no Lombok here, so getErrorCode and getErrorMessage are written by hand
 * to satisfy ErrorResponse.
 */
package com.privalio.data.model.user;

import com.google.gson.annotations.SerializedName;
import com.privalio.domain.exception.ErrorResponse;

/**
 * The member as the member API sends it (mem/info, mem2/login): ids, nickname, contact and the
 * kind of account the member signed up with.
 */
public class UserInfo implements ErrorResponse {

    /** How the member signed up; the profile screen picks its icon by this order. */
    public enum AccountType {
        /**
         * Each constant names its own JSON value, so renaming a constant keeps the wire format;
         * Gson reads a value that is not listed here as null.
         */
        @SerializedName("ID") ID,
        @SerializedName("EMAIL") EMAIL,
        @SerializedName("FACEBOOK") FACEBOOK,
        @SerializedName("NAVER") NAVER,
        @SerializedName("APPLE") APPLE
    }

    /**
     * A primitive int, so a missing code reads as 0.
     */
    @SerializedName("Rslt_Cd")
    public int resultCode;

    @SerializedName("Mem_No")
    public String memberNo;

    @SerializedName("Mem_Id")
    public String accountId;

    @SerializedName("Nick_Nm")
    public String nickname;

    @SerializedName("Email")
    public String email;

    @SerializedName("Mobile_No")
    public String phoneNumber;

    @SerializedName("Mem_Photo_Url")
    public String profileImageUrl;

    /**
     * The coupon count arrives as a string, not a number.
     */
    @SerializedName("Mem_Cpn_Cnt")
    public String couponCount;

    @SerializedName("Token")
    public String token;

    /**
     * The ID default holds only when the key is missing; an explicit null, or a value not in
     * AccountType, sets the field to null.
     */
    @SerializedName("Join_Type")
    public AccountType accountType = AccountType.ID;

    /** Members who need no certified phone number (the profile screen lets them leave without one). */
    @SerializedName("Mobile_Cert_Exempt")
    public boolean phoneCertExempt;

    @SerializedName("Mem_Grade_Cd")
    public String levelCode;

    @SerializedName("Recv_Email_Yn")
    public String receiveEmailYn;

    @SerializedName("Recv_Sms_Yn")
    public String receiveSmsYn;

    @SerializedName("Err_Cd")
    public String errorCode;

    @SerializedName("Err_Msg")
    public String errorMessage;

    @Override
    public String getErrorCode() {
        return errorCode;
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }
}
