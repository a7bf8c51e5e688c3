/*
 * Gson maps the token answer's snake_case keys onto camelCase fields; Lombok generates the
 * getters.
 */
package com.privalio.data.model.token;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

/**
 * OAuth token answered by the token endpoint.
 */
@Getter
public class AccessToken {

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("token_type")
    private String tokenType;

    @SerializedName("refresh_token")
    private String refreshToken;

    /**
     * A missing expires_in reads as 0; the value stays as it was sent and is not turned into a
     * point in time.
     */
    @SerializedName("expires_in")
    private long expiresIn;

    @SerializedName("scope")
    private String scope;
}
