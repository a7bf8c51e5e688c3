/*
 * Posts the shop number to shop/call and completes when the request succeeds, discarding the
 * answer's body.
 */
package app.core.data.calllog;

import io.reactivex.Completable;

/** Tells the server a shop was called (its call count). */
public class ShopCallRepository {

    private final CallLogApi api;

    public ShopCallRepository(CallLogApi api) {
        this.api = api;
    }

    public Completable sendShopCall(long shopNo) {
        return api.sendShopCall(shopNo).ignoreElement();
    }
}
