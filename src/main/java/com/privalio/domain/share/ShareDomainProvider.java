/*
 * Builds a new ShareRepository on every call, around an UrlShortenerApi made by ApiClient.create.
 */
package com.privalio.domain.share;

import com.privalio.data.network.ApiClient;
import com.privalio.data.network.UrlShortenerApi;

/** Hands the share use cases their repository. */
public final class ShareDomainProvider {

    private ShareDomainProvider() {
    }

    public static ShareRepository getShareRepository() {
        return new ShareRepository(ApiClient.create(UrlShortenerApi.class));
    }
}
