/*
 * Reads the main screen's sections with GET requests: inventory, curations, popular shops and
 * categories for a point, plus a notice summary. Coordinates and the device id are added to the
 * URL query, and a null deviceId is left out.
 */
package com.privalio.data.network;

import com.privalio.data.dto.CategoriesDto;
import com.privalio.data.dto.CurationsDto;
import com.privalio.data.dto.DeliveryRankingDto;
import com.privalio.data.dto.InventoryDto;
import com.privalio.data.dto.NoticeSummaryDto;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MainApi {

    @GET("v2/main/inventories")
    Single<InventoryDto> getInventory(@Query("lat") double latitude,
                                               @Query("lng") double longitude,
                                               @Query("deviceId") String deviceId);

    @GET("v2/main/curations")
    Single<CurationsDto> getCurations(@Query("lat") double latitude,
                                               @Query("lng") double longitude);

    @GET("v2/main/popular-shops")
    Single<DeliveryRankingDto> getDeliveryRanking(@Query("lat") double latitude,
                                                       @Query("lng") double longitude);

    @GET("v2/main/categories")
    Single<CategoriesDto> getCategories(@Query("lat") double latitude,
                                                 @Query("lng") double longitude);

    /**
     * Takes no arguments, so the same request goes out wherever the user is.
     */
    @GET("v2/main/notices/summary")
    Single<NoticeSummaryDto> getNotice();
}
