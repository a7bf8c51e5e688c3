/*
 * Fetches the urgent notice from a URL the caller supplies whole, plus the update info and the
 * marketing splash.
 */
package com.privalio.data.network;

import com.privalio.data.model.gate.MarketingSplash;
import com.privalio.data.model.gate.UrgentNotice;
import com.privalio.data.dto.UpdateInfo;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface GateApi {

    @GET
    Single<UrgentNotice> getUrgentNotice(@Url String url);

    @GET("v2/main/update")
    Single<UpdateInfo> getUpdate();

    /**
     * With no parameters, Retrofit posts an empty body.
     */
    @POST("info/splash")
    Single<MarketingSplash> getMarketingSplash();
}
