/*
 * Gson reads the one "shorturl" key into shortUrl; Lombok generates getShortUrl.
 */
package com.privalio.data.model.shorturl;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

/**
 * Short form of a shared URL.
 */
@Getter
public class ShortUrlDto {

    @SerializedName("shorturl")
    private String shortUrl;
}
