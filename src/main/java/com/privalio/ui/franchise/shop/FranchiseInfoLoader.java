/*
 * Builds the franchise-info request for the activity's current franchise and address, subscribing
 * on the background scheduler and observing on the foreground one. Each call builds a new Single,
 * so each tab that calls it subscribes to a request of its own.
 */
package com.privalio.ui.franchise.shop;

import android.app.Activity;

import com.privalio.data.dto.FranchiseInfoDto;
import com.privalio.data.model.address.UserAddress;
import com.privalio.data.network.ApiClient;
import com.privalio.data.network.LegacyApi;
import com.privalio.data.provider.DataProvider;
import com.privalio.data.repository.source.address.AddressDataSource;
import com.privalio.extra.ShopIntentData;

import io.reactivex.Single;

/** The franchise that the screen's "extraData" names (fr/info), for the current address; on the main thread. */
final class FranchiseInfoLoader {

    private FranchiseInfoLoader() {
    }

    static Single<FranchiseInfoDto> load(Activity activity) {
        // If the extra is absent, an empty shop id is sent instead of the franchise's id.
        ShopIntentData data = (ShopIntentData) activity.getIntent().getSerializableExtra("extraData");
        UserAddress address = AddressDataSource.getInstance().getCurrentAddress();
        return ApiClient.create(LegacyApi.class)
                .getFranchiseInfo(address.getLatitude(), address.getLongitude(), data == null ? "" : data.getShopId())
                .subscribeOn(DataProvider.background().getScheduler())
                .observeOn(DataProvider.foreground().getScheduler());
    }
}
