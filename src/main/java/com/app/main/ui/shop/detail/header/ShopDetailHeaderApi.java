/*
 * Retrofit endpoints posted as forms, whose JSON replies the header presenter reads by key; each
 * returns an RxJava Single, so one call yields either one reply or one error.
 */
package com.app.main.ui.shop.detail.header;

import com.google.gson.JsonObject;

import io.reactivex.Single;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The shop page header's data (shop/detail: shop_info) and the member's favourite (log_bookmark_, P add / M remove). */
public interface ShopDetailHeaderApi {

    @FormUrlEncoded
    @POST("shop/detail")
    Single<JsonObject> getShopDetail(@Field("shop") String shopNo, @Field("mem") String mem);

    /**
     * command, key, mem and type go out as form fields; the presenter passes its own shop number
     * as key.
     */
    @FormUrlEncoded
    @POST("bookmark")
    Single<JsonObject> setFavorite(@Field("command") String command, @Field("key") String shopNo,
                                   @Field("mem") String mem, @Field("type") String type);
}
