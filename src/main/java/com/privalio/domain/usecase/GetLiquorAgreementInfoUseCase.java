/*
 * Asks the remote repository for a shop's liquor agreement, subscribed on the instance's
 * scheduler. run returns the bare Single for callers that chain it, and execute passes the
 * Builder's shop id to run, moves the answer to the main thread and delivers it to the observer.
 * The classic constructor takes its scheduler from the domain provider and uses its order source
 * as the remote repository.
 */
package com.privalio.domain.usecase;

import com.privalio.data.repository.RemoteRepository;
import com.privalio.database.CartDatabase;
import com.privalio.model.shop.menu.liquor.agreement.LiquorAgreement;

import io.reactivex.Scheduler;
import io.reactivex.Single;

/** The liquor agreement of a shop, read on the work scheduler. */
public class GetLiquorAgreementInfoUseCase {

    private final Scheduler scheduler;
    private final RemoteRepository remote;
    private final CartDatabase local;

    public GetLiquorAgreementInfoUseCase(Scheduler scheduler, RemoteRepository remote, CartDatabase local) {
        this.scheduler = scheduler;
        this.remote = remote;
        this.local = local;
    }

    /** The classic cart's form: the cart on this device, the back end's order side (liquor), the shops. */
    public GetLiquorAgreementInfoUseCase(CartDatabase cartRepository, RemoteRepository orderDataSource,
                                         com.privalio.data.repository.MenuRepository shopDataSource) {
        // The main constructor takes the remote repository second and the local cart third, so the
        // arguments are reordered here.
        this(com.privalio.domain.provider.DomainProvider.provideScheduler(), orderDataSource, cartRepository);
    }

    /** shopId: the shop whose agreement is asked for. */
    public static final class Builder {
        /**
         * Has no default, so if it is never set, null is passed to the repository as it is.
         */
        String shopId;

        public static Builder create() {
            return new Builder();
        }

        public Builder setShopId(String shopId) {
            this.shopId = shopId;
            return this;
        }

        public Builder build() {
            return this;
        }
    }

    /** [observer] hears the shop's agreement on the main thread. */
    public void execute(Builder params, DefaultObserver<LiquorAgreement> observer) {
        // The subscribeOn inside run still places the request on the instance's scheduler;
        // observeOn here moves only the answer.
        run(params.shopId).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .toObservable().subscribe(observer);
    }

    public Single<LiquorAgreement> run(String shopNo) {
        // shopNo goes to the repository unchanged.
        return remote.getLiquorAgreement(shopNo).subscribeOn(scheduler);
    }
}
