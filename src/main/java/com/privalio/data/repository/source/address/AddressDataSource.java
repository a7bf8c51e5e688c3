/*
 * Builds the current delivery point from the address SaveAddressUseCase keeps and the address and
 * region codes stored in the same preferences file; nothing is cached, and each call reads afresh.
 */
package com.privalio.data.repository.source.address;

import android.content.Context;
import android.content.SharedPreferences;

import com.privalio.data.model.address.Address;
import com.privalio.data.model.address.UserAddress;
import com.privalio.domain.usecase.SaveAddressUseCase;
import com.renrinex.BDApplication;

/** The kept delivery address (SaveAddressUseCase's) with the area codes kept beside it. */
public final class AddressDataSource {

    public static final String KEY_ADDRESS_CODE = "address_code";
    public static final String KEY_REGION_CODE = "region_code";

    private static final AddressDataSource INSTANCE = new AddressDataSource();

    private AddressDataSource() {
    }

    public static AddressDataSource getInstance() {
        return INSTANCE;
    }

    /** Without a kept address the point is 0,0 and the codes are empty. */
    public UserAddress getCurrentAddress() {
        // Needs the application's instance to be set, since the singleton keeps no context of its
        // own.
        Context context = BDApplication.instance;
        Address address = SaveAddressUseCase.current(context);
        SharedPreferences prefs = context.getSharedPreferences(SaveAddressUseCase.PREFS, Context.MODE_PRIVATE);
        // Codes missing from the preferences come back empty, whether or not an address is kept.
        return new UserAddress(address == null ? 0 : address.getLatitude(), address == null ? 0 : address.getLongitude(),
                prefs.getString(KEY_ADDRESS_CODE, ""), prefs.getString(KEY_REGION_CODE, ""));
    }
}
