package com.privalio.data.network;

import com.privalio.data.model.shorturl.ShortUrlDto;

import io.reactivex.h_2;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UrlShortenerApi {

    @FormUrlEncoded
    @POST("shorturl")
    h_2<ShortUrlDto> convertShortenUrl(@Field("fullurl") String url);
}
