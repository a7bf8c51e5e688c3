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

    public Single<LiquorAgreement> run(String shopNo) {
        return remote.getLiquorAgreement(shopNo).subscribeOn(scheduler);
    }
}
