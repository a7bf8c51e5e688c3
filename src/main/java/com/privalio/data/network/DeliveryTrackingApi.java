/*
 * Reads the trace of one order and asks to cancel it. The order number is URL-encoded into the
 * path, so Retrofit throws on a null one and a slash becomes %2F.
 */
package com.privalio.data.network;

import com.privalio.data.dto.DeliveryTrackingDto;
import com.privalio.data.dto.OrderCancelDto;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface DeliveryTrackingApi {

    @GET("v1/delivery/trace/{orderNumber}")
    Single<DeliveryTrackingDto> getDeliveryTracking(@Path("orderNumber") String orderNumber,
                                                             @Query("memberNumber") String memberNumber,
                                                             @Query("deviceId") String deviceId);

    /**
     * Member number and device id go in a form body here, not the query string, and either is left
     * out when null.
     */
    @FormUrlEncoded
    @POST("v1/delivery/trace/order-cancel/{orderNumber}")
    Single<OrderCancelDto> orderCancel(@Path("orderNumber") String orderNumber,
                                                @Field("memberNumber") String memberNumber,
                                                @Field("deviceId") String deviceId);
}
