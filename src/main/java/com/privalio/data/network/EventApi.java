/*
 * Posts offset and limit as form fields to fetch one page of the event list as an EventList.
 */
package com.privalio.data.network;

import com.privalio.data.model.event.EventList;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface EventApi {

    @FormUrlEncoded
    @POST("info/evt")
    Single<EventList> getEventList(@Field("offset") int offset, @Field("limit") int limit);
}
