/*
 * shorten maps the API's answer to its short URL. A null short URL ends the Single with an error
 * because RxJava's map forbids null, and other errors reach the subscriber unchanged.
 */
package com.privalio.domain.share;

import com.privalio.data.model.shorturl.ShortUrlDto;
import com.privalio.data.network.UrlShortenerApi;

import io.reactivex.Single;

/** Makes a shared address short (the back end's shorturl). */
public class ShareRepository {

    private final UrlShortenerApi api;

    public ShareRepository(UrlShortenerApi api) {
        this.api = api;
    }

    public Single<String> shorten(String url) {
        return api.convertShortenUrl(url).map(ShortUrlDto::getShortUrl);
    }
}
