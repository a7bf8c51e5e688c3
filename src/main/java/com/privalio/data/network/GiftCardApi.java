/*
 * Retrofit posts the card number form-encoded under "gft_no" and reads the answer into
 * CommonResult, which a Single emits once.
 */
package com.privalio.data.network;

import com.privalio.data.model.CommonResult;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** Registers a gift card number (the point it holds goes to the member). */
public interface GiftCardApi {

    @FormUrlEncoded
    @POST("gft/reg")
    Single<CommonResult> register(@Field("gft_no") String giftCardNumber);
}
