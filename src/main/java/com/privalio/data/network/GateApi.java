package com.privalio.data.network;

import com.privalio.data.model.gate.MarketingSplash;
import com.privalio.data.model.gate.UrgentNotice;
import com.privalio.data.dto.UpdateInfo;

import io.reactivex.h_2;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface GateApi {

    @GET
    h_2<UrgentNotice> getUrgentNotice(@Url String url);

    @GET("v2/main/update")
    h_2<UpdateInfo> getUpdate();

    @POST("info/splash")
    h_2<MarketingSplash> getMarketingSplash();
}
