/*
 * Each method forwards its arguments unchanged to the matching EatoutShopApi call and returns that
 * call's Single. The request is sent only when the Single is subscribed, and each subscription
 * sends a new request.
 */
package com.privalio.data.repository;

import com.privalio.data.dto.EatoutShopListDto;
import com.privalio.data.dto.EatoutThemesDto;
import com.privalio.data.network.EatoutShopApi;
import com.privalio.domain.model.EatoutSnackbarData;

import io.reactivex.Single;

/** The eat-out (rider delivery) lists of the back end: themes, a theme's shops, the operation notice. */
public class EatoutShopRepository {

    private final EatoutShopApi api;

    public EatoutShopRepository(EatoutShopApi api) {
        this.api = api;
    }

    public Single<EatoutThemesDto> getThemes(double latitude, double longitude) {
        return api.getThemes(latitude, longitude);
    }

    /**
     * Paging is left to the caller: offset and limit reach the server as given, with no range
     * check.
     */
    public Single<EatoutShopListDto> getShops(String theme, double latitude, double longitude, int offset, int limit) {
        return api.getShops(theme, latitude, longitude, offset, limit);
    }

    public Single<EatoutSnackbarData> getOperationInfo(double latitude, double longitude) {
        return api.getOperationInfo(latitude, longitude);
    }
}
