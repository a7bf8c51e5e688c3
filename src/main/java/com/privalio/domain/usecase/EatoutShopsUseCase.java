/*
 * Reads the current address from the address source on each call and passes its latitude and
 * longitude to the shop repository, so both queries use the address kept at call time. Neither
 * method schedules its Single, so the subscriber decides where the request runs.
 */
package com.privalio.domain.usecase;

import com.privalio.data.dto.EatoutThemesDto;
import com.privalio.data.model.address.UserAddress;
import com.privalio.data.repository.EatoutShopRepository;
import com.privalio.data.repository.EventRepository;
import com.privalio.data.repository.source.address.AddressDataSource;
import com.privalio.domain.model.EatoutSnackbarData;

import io.reactivex.Single;

/**
 * What the eat-out list screens ask first for the user's address: the themes (their tabs) and
 * whether riders deliver there, and the delivery's notice of the moment.
 */
public class EatoutShopsUseCase {

    private final AddressDataSource addressManager;
    private final EatoutShopRepository shopRepository;
    private final EventRepository eventRepository;

    public EatoutShopsUseCase(AddressDataSource addressManager, EatoutShopRepository shopRepository, EventRepository eventRepository) {
        this.addressManager = addressManager;
        this.shopRepository = shopRepository;
        this.eventRepository = eventRepository;
    }

    public Single<EatoutThemesDto> getThemes() {
        // The address is read when getThemes is called, not on subscribe, so a later change of
        // address does not affect a Single that has already been built.
        UserAddress address = addressManager.getCurrentAddress();
        return shopRepository.getThemes(address.getLatitude(), address.getLongitude());
    }

    public Single<EatoutSnackbarData> getSnackbarData() {
        // The same address read as in getThemes; here the repository's operation info supplies the
        // snackbar data.
        UserAddress address = addressManager.getCurrentAddress();
        return shopRepository.getOperationInfo(address.getLatitude(), address.getLongitude());
    }
}
