/*
 * Registers the device's push token together with its position as form fields. Note that longitude
 * is passed before latitude, unlike most other calls.
 */
package com.privalio.data.network;

import com.privalio.data.model.CommonResult;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PushRegistrationApiV1 {

    @FormUrlEncoded
    @POST("push/reg")
    Single<CommonResult> saveId(@Field("tokengcm") String tokenGcm,
                                               @Field("lng") double longitude,
                                               @Field("lat") double latitude);
}
