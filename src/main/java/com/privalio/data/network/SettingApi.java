/*
 * Reads and saves the notification switches: delivery tracking, review writing, CEO reply and
 * marketing consent. The review and CEO-reply switches are saved by posting a request object as a
 * body and read back with a GET on the same path. The other two are form posts.
 */
package com.privalio.data.network;

import com.privalio.data.dto.CeoReplyPushStatusDto;
import com.privalio.data.dto.ResultDto;
import com.privalio.data.dto.ReviewWritePushStatusDto;
import com.privalio.data.model.push.MarketingPushResult;
import com.privalio.data.network.request.CeoReplyPushRequest;
import com.privalio.data.network.request.ReviewWritePushRequest;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface SettingApi {

    /**
     * The device id fills the path, and status is sent as the text true or false.
     */
    @FormUrlEncoded
    @POST("v1/delivery/trace/alarm/{dvcid}")
    Single<ResultDto> saveDeliveryTrackingPushNotificationStatus(@Field("status") boolean status,
                                                                          @Path("dvcid") String deviceId);

    @POST("v1/review/push/receive")
    Single<ResultDto> saveReviewWritePushNotificationStatus(@Body ReviewWritePushRequest request);

    /**
     * Unlike the other calls, the coordinates here are Strings, longitude before latitude, so the
     * caller formats them. pshyn carries the option as given.
     */
    @FormUrlEncoded
    @POST("push/mod")
    Single<MarketingPushResult> saveMarketingPushAgreement(@Field("pshyn") String option,
                                                                    @Field("lng") String longitude,
                                                                    @Field("lat") String latitude);

    @POST("v1/review/ceo-push/receive")
    Single<ResultDto> saveCeoReplyPushNotificationStatus(@Body CeoReplyPushRequest request);

    @GET("v1/review/push/receive")
    Single<ReviewWritePushStatusDto> getReviewWritePushNotificationStatus();

    @GET("v1/review/ceo-push/receive")
    Single<CeoReplyPushStatusDto> getCeoReplyPushNotificationStatus();
}
