/*
 * Wraps LiquorApi for a shop's liquor agreement, which is passed through unchanged, and for
 * emptying the server cart; create() builds the repository on an ApiClient client.
 */
package com.privalio.data.repository;

import com.privalio.data.network.ApiClient;
import com.privalio.data.network.LiquorApi;
import com.privalio.model.shop.menu.liquor.agreement.LiquorAgreement;

import io.reactivex.Completable;
import io.reactivex.Single;

/** The server side of the menu and cart use cases. */
public class RemoteRepository {

    private final LiquorApi api;

    public RemoteRepository(LiquorApi api) {
        this.api = api;
    }

    public static RemoteRepository create() {
        return new RemoteRepository(ApiClient.create(LiquorApi.class));
    }

    public Single<LiquorAgreement> getLiquorAgreement(String shopNo) {
        return api.getLiquorAgreement(shopNo);
    }

    /** Empties the cart on the server; a refusal is an error. */
    public Completable clearCart() {
        // A call that fails errors as it is; an answer whose isResult() is false becomes an
        // IllegalStateException carrying the server's message.
        return api.clearCart().flatMapCompletable(result -> result.isResult() ? Completable.complete()
                : Completable.error(new IllegalStateException(result.getMessage())));
    }
}
