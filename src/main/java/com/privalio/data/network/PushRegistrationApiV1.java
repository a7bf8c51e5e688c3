package com.privalio.data.network;

import com.privalio.data.model.CommonResult;

import io.reactivex.h_2;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PushRegistrationApiV1 {

    @FormUrlEncoded
    @POST("push/reg")
    h_2<CommonResult> saveId(@Field("tokengcm") String tokenGcm,
                                               @Field("lng") double longitude,
                                               @Field("lat") double latitude);
}
