package com.privalio.data.network;

import com.privalio.data.dto.CategoriesDto;
import com.privalio.data.dto.CurationsDto;
import com.privalio.data.dto.DeliveryRankingDto;
import com.privalio.data.dto.InventoryDto;
import com.privalio.data.dto.NoticeSummaryDto;

import io.reactivex.h_2;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MainApi {

    @GET("v2/main/inventories")
    h_2<InventoryDto> getInventory(@Query("lat") double latitude,
                                               @Query("lng") double longitude,
                                               @Query("deviceId") String deviceId);

    @GET("v2/main/curations")
    h_2<CurationsDto> getCurations(@Query("lat") double latitude,
                                               @Query("lng") double longitude);

    @GET("v2/main/popular-shops")
    h_2<DeliveryRankingDto> getDeliveryRanking(@Query("lat") double latitude,
                                                       @Query("lng") double longitude);

    @GET("v2/main/categories")
    h_2<CategoriesDto> getCategories(@Query("lat") double latitude,
                                                 @Query("lng") double longitude);

    @GET("v2/main/notices/summary")
    h_2<NoticeSummaryDto> getNotice();
}
