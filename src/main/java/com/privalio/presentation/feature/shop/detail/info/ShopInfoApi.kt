/*
 * Declares the Retrofit call that posts a shop number and a mem field as a form and returns the
 * shop's information as one JSON object.
 */
package com.privalio.presentation.feature.shop.detail.info

import com.google.gson.JsonObject
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The shop's information (name, address, hours, delivery, introduction) on the API host. */
interface ShopInfoApi {

    @FormUrlEncoded
    @POST("shop/info")
    fun getShopInfo(@Field("shop") shopNo: String, @Field("mem") mem: String): Single<JsonObject>
}
