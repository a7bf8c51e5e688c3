/*
 * Uses the cached userId when no member is given, and always sends the cached securityKey, which
 * is empty when never stored. Both are read when check is called. The request runs on the
 * locator's work scheduler and its answer arrives on the result scheduler.
 */
package com.privalio.domain.review;

import android.content.SharedPreferences;

import com.privalio.data.model.review.ReviewRegCheck;
import com.privalio.data.network.ReviewApi;
import com.privalio.data.provider.DataProvider;
import com.privalio.domain.locator.ServiceLocator;

import io.reactivex.Single;

/** Asks the back end whether the member may review the shop (shop/review_reg_chk), with the shop's name. */
public class ReviewWriteUseCase {

    private final ServiceLocator locator;
    private final DataProvider.Api api;
    private final SharedPreferences cache;

    public ReviewWriteUseCase(ServiceLocator locator, DataProvider.Api api, SharedPreferences cache) {
        this.locator = locator;
        this.api = api;
        this.cache = cache;
    }

    /** [memberId] may be null: the signed-in member's. */
    public Single<ReviewRegCheck> check(String shopNumber, String memberId) {
        String member = memberId != null ? memberId : cache.getString("userId", "");
        return api.create(ReviewApi.class)
                .checkReviewRegistration(shopNumber, member, cache.getString("securityKey", ""))
                .subscribeOn(locator.workScheduler())
                .observeOn(locator.resultScheduler());
    }
}
