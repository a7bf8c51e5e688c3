/*
 * Asks ShopDetailApi for a shop's menus, sending the delivery address and signed-in member as they
 * stand when the call is made; create() builds the repository on a client from ApiClient.
 */
package com.privalio.data.repository;

import com.privalio.api.model.menu.MenuResponse;
import com.privalio.data.network.ApiClient;
import com.privalio.data.network.ShopDetailApi;
import com.privalio.data.repository.source.address.AddressDataSource;
import com.privalio.data.model.address.UserAddress;
import com.privalio.domain.model.SessionManager;

import io.reactivex.Single;

/** A shop's menus (v2/shop/{no}/detail), asked for at the current delivery address. */
public class MenuRepository {

    private final ShopDetailApi api;

    public MenuRepository(ShopDetailApi api) {
        this.api = api;
    }

    public static MenuRepository create() {
        return new MenuRepository(ApiClient.create(ShopDetailApi.class));
    }

    public Single<MenuResponse> getMenus(String shopId) {
        // The address is read again on every call, so a changed address applies to the next
        // request; with none kept the point is 0,0.
        UserAddress address = AddressDataSource.getInstance().getCurrentAddress();
        String member = SessionManager.getInstance().getSession().getValue().getUserId();
        return api.getShopDetail(shopId, address.getLatitude(), address.getLongitude(), address.getLatitude(),
                address.getLongitude(), "", member, "", "");
    }
}
