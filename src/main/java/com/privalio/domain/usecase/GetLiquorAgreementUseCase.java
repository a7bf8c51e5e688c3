/*
 * Always answers false: execute emits Boolean.FALSE and completes on the calling thread, without
 * reading any repository.
 */
package com.privalio.domain.usecase;

import com.privalio.data.repository.MenuRepository;
import com.privalio.data.repository.RemoteRepository;
import com.privalio.database.CartDatabase;

import io.reactivex.Observable;

/**
 * Whether the member has ticked the liquor agreement of the cart: kept nowhere past the cart screen
 * (the agreement is asked again each time), so the box starts unticked.
 */
public class GetLiquorAgreementUseCase {

    public GetLiquorAgreementUseCase(CartDatabase cartRepository, RemoteRepository orderDataSource, MenuRepository shopDataSource) {
    }

    public void execute(DefaultObserver<Boolean> observer) {
        // Runs synchronously, so the observer gets onNext and onComplete before execute returns.
        Observable.just(Boolean.FALSE).subscribe(observer);
    }
}
