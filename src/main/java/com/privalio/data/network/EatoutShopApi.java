/*
 * Retrofit turns each method into a GET on the API host with its arguments as query parameters.
 * Each answer arrives as a Single that emits once or fails.
 */
package com.privalio.data.network;

import com.privalio.data.dto.EatoutShopListDto;
import com.privalio.data.dto.EatoutThemesDto;
import com.privalio.domain.model.EatoutSnackbarData;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

/** The eat-out (rider delivery) shop lists. */
public interface EatoutShopApi {

    @GET("v1/eatout/themes")
    Single<EatoutThemesDto> getThemes(@Query("lat") double latitude, @Query("lng") double longitude);

    /**
     * offset and limit page the list and go to the server as given. Retrofit leaves a null theme
     * out of the query.
     */
    @GET("v1/eatout/shops")
    Single<EatoutShopListDto> getShops(@Query("theme") String theme,
                                       @Query("lat") double latitude,
                                       @Query("lng") double longitude,
                                       @Query("offset") int offset,
                                       @Query("limit") int limit);

    @GET("v1/eatout/operation")
    Single<EatoutSnackbarData> getOperationInfo(@Query("lat") double latitude, @Query("lng") double longitude);
}
