/*
 * Fetches one shop's detail as a MenuResponse. The shop number fills the path, and the rest goes
 * in the query, with separate user and eat-out coordinates; null Strings are omitted.
 */
package com.privalio.data.network;

import com.privalio.api.model.menu.MenuResponse;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ShopDetailApi {

    @GET("v2/shop/{shopNo}/detail")
    Single<MenuResponse> getShopDetail(
            @Path("shopNo") String shopNo,
            @Query("lat") double lat,
            @Query("lng") double lng,
            @Query("eatout_lat") double eatoutLat,
            @Query("eatout_lng") double eatoutLng,
            @Query("limit") String limit,
            @Query("mem") String mem,
            @Query("memid") String memid,
            @Query("defaultreview") String defaultreview
    );
}
