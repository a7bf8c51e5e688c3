/*
 * Two Retrofit calls: a GET for a shop's agreement with shopNo as a query parameter, and a POST
 * with no body that empties the cart. Both answer once through a Single.
 */
package com.privalio.data.network;

import com.privalio.data.dto.ResultDto;
import com.privalio.model.shop.menu.liquor.agreement.LiquorAgreement;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The liquor agreement of a shop, and emptying the member's cart on the server. */
public interface LiquorApi {

    @GET("v1/liquor/agreement")
    Single<LiquorAgreement> getLiquorAgreement(@Query("shopNo") String shopNo);

    @POST("v1/cart/clear")
    Single<ResultDto> clearCart();
}
