/*
 * Posts a full URL as the fullurl form field and decodes the shortened result into a ShortUrlDto.
 */
package com.privalio.data.network;

import com.privalio.data.model.shorturl.ShortUrlDto;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UrlShortenerApi {

    @FormUrlEncoded
    @POST("shorturl")
    Single<ShortUrlDto> convertShortenUrl(@Field("fullurl") String url);
}
