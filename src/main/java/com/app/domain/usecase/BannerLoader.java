/*
 * Reads the current address's coordinates, asks the legacy API for one position's banners, turns
 * each into a BannerItem and reports the list or the error through Callback. The address is read
 * on the calling thread; the subscription runs on workScheduler and both callbacks run on
 * resultScheduler. The returned Disposable lets the caller drop a pending result.
 */
package com.app.domain.usecase;

import com.app.domain.banner.BannerItem;
import com.privalio.data.dto.BannerList;
import com.privalio.data.network.LegacyApi;
import com.privalio.data.repository.source.address.AddressDataSource;
import com.privalio.data.model.address.UserAddress;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

/**
 * Loads the banners of one position for the kept delivery address (bnr/list_normal), on the work
 * scheduler, and hands them, with the point they were loaded for, to the callback on the result scheduler.
 */
public class BannerLoader {

    /** The position (a BannerPlacement value) and its extra (unused by the API, kept with the request). */
    public static class Params {
        public final String parameter;
        public final String extra;

        public Params(String parameter, String extra) {
            this.parameter = parameter;
            this.extra = extra;
        }
    }

    public interface Callback {
        void onLoaded(double latitude, double longitude, List<BannerItem> banners);

        void onFailed(Throwable error);
    }

    private final LegacyApi api;
    private final Scheduler workScheduler;
    private final Scheduler resultScheduler;

    public BannerLoader(LegacyApi api, Scheduler workScheduler, Scheduler resultScheduler) {
        this.api = api;
        this.workScheduler = workScheduler;
        this.resultScheduler = resultScheduler;
    }

    public Disposable execute(Params params, Callback callback) {
        // Read once per call, so each request uses the address kept at that moment.
        UserAddress address = AddressDataSource.getInstance().getCurrentAddress();
        double latitude = address.getLatitude();
        double longitude = address.getLongitude();
        // latitude and longitude are captured, so onLoaded reports the point this request used
        // even if the kept address changes meanwhile.
        return api.getBannerList(latitude, longitude, params.parameter)
                .map(BannerLoader::items)
                .subscribeOn(workScheduler)
                .observeOn(resultScheduler)
                .subscribe(banners -> callback.onLoaded(latitude, longitude, banners), callback::onFailed);
    }

    /**
     * A null banner list gives an empty list; the landing URL becomes linkUrl and the description
     * is always null.
     */
    private static List<BannerItem> items(BannerList list) {
        List<BannerItem> items = new ArrayList<>();
        if (list.getBanners() != null) {
            for (BannerList.Banner banner : list.getBanners()) {
                items.add(new BannerItem(banner.getImageUrl(), banner.getLandingUrl(), null));
            }
        }
        return items;
    }
}
