/*
 * Fetches one page of a theme's shops for the current address and flattens the reply into a plain
 * list, copying the reply's total count onto every shop. The address is read when getShops is
 * called, and the Single is left unscheduled.
 */
package com.privalio.domain.usecase;

import com.privalio.data.model.address.UserAddress;
import com.privalio.data.repository.EatoutShopRepository;
import com.privalio.data.repository.source.address.AddressDataSource;
import com.privalio.domain.model.EatoutShop;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;

/**
 * A page of one eat-out theme's shops around the user's kept address, each shop told how many the
 * theme has in all.
 */
public class EatoutShopsUseCase2 {

    private final AddressDataSource addressManager;
    private final EatoutShopRepository shopDataSource;
    private final AddressDataSource locationDataSource;

    public EatoutShopsUseCase2(AddressDataSource addressManager, EatoutShopRepository shopDataSource, AddressDataSource locationDataSource) {
        this.addressManager = addressManager;
        this.shopDataSource = shopDataSource;
        this.locationDataSource = locationDataSource;
    }

    public Single<List<EatoutShop>> getShops(String theme, int offset, int limit) {
        UserAddress address = addressManager.getCurrentAddress();
        // offset and limit are passed to the repository unchanged.
        return shopDataSource.getShops(theme, address.getLatitude(), address.getLongitude(), offset, limit)
                .map(dto -> {
                    // A null shop list becomes an empty list, so the result is never null.
                    // Otherwise the list is copied, so the loop changes the shared shop objects
                    // but not the reply's list.
                    List<EatoutShop> shops = dto.getShops() == null ? new ArrayList<>() : new ArrayList<>(dto.getShops());
                    for (EatoutShop shop : shops) {
                        // Example: a page of 20 shops from a theme with 57 in all gives 20 shops,
                        // each with a total count of 57.
                        shop.setTotalCount(dto.getTotalCount());
                    }
                    return shops;
                });
    }
}
