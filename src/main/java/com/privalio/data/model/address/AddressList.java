/*
 * Gson reads an answer into this class: the address list plus the error code and message that
 * ErrorResponse exposes. getAddresses never returns null, so callers can loop over it without a
 * check.
 */
package com.privalio.data.model.address;

import com.google.gson.annotations.SerializedName;
import com.privalio.domain.exception.ErrorResponse;

import java.util.ArrayList;
import java.util.List;

/** Addresses the location API found for a search, or the member's saved ones. */
public class AddressList implements ErrorResponse {

    @SerializedName("address_list")
    private List<Address> addresses;

    @SerializedName("Err_Cd")
    private String errorCode;

    @SerializedName("Err_Msg")
    private String errorMessage;

    /**
     * A missing "address_list" key leaves the field null, and then a new empty ArrayList is
     * returned on each call, so adding to that result changes nothing kept here.
     */
    public List<Address> getAddresses() {
        return addresses != null ? addresses : new ArrayList<>();
    }

    @Override
    public String getErrorCode() {
        return errorCode;
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }
}
