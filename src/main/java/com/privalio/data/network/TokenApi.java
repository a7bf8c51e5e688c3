/*
 * Posts token requests shaped like an OAuth 2.0 token request to a URL the caller supplies whole,
 * and decodes each reply into AccessToken. basicToken is sent as the Authorization header exactly
 * as given, so any scheme prefix must already be in it. The two acquireToken overloads differ only
 * in how many Strings they take. Java picks the social-login one for ten arguments and the
 * username and password one for nine, while refreshToken exchanges a refresh token.
 */
package com.privalio.data.network;

import com.privalio.data.model.token.AccessToken;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface TokenApi {

    /**
     * All ten arguments are Strings, so swapping snsKey and snsToken compiles. Note that snsToken
     * is sent as security_key.
     */
    @FormUrlEncoded
    @POST
    Single<AccessToken> acquireToken(@Url String tokenUrl,
                                                @Header("Authorization") String basicToken,
                                                @Field("grant_type") String grantType, @Field("scope") String scope,
                                                @Field("auth_type") String authType, @Field("sns_key") String snsKey,
                                                @Field("security_key") String snsToken, @Field("device_id") String deviceId,
                                                @Field("os_code") String osCode, @Field("app_version") String appVersion);

    @FormUrlEncoded
    @POST
    Single<AccessToken> acquireToken(@Url String tokenUrl,
                                                @Header("Authorization") String basicToken,
                                                @Field("grant_type") String grantType, @Field("scope") String scope,
                                                @Field("username") String username, @Field("password") String password,
                                                @Field("device_id") String deviceId, @Field("os_code") String osCode,
                                                @Field("app_version") String appVersion);

    /**
     * Sends only the grant type, scope and refresh token. grant_type is whatever the caller
     * passes.
     */
    @FormUrlEncoded
    @POST
    Single<AccessToken> refreshToken(@Url String tokenUrl,
                                                @Header("Authorization") String basicToken,
                                                @Field("grant_type") String grantType, @Field("scope") String scope,
                                                @Field("refresh_token") String refreshToken);
}
