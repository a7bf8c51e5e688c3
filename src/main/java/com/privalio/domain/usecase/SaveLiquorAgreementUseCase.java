package com.privalio.domain.usecase;

import com.privalio.data.repository.MenuRepository;
import com.privalio.data.repository.RemoteRepository;
import com.privalio.database.CartDatabase;
import com.privalio.domain.registry.DomainRegistry;

import io.reactivex.Completable;

/** Keeps whether the member has ticked the cart's liquor agreement, for the cart's session ({@link GetLiquorAgreementUseCase}). */
public class SaveLiquorAgreementUseCase {

    public SaveLiquorAgreementUseCase(CartDatabase cartRepository, RemoteRepository orderDataSource, MenuRepository shopDataSource) {
    }

    public void execute(boolean agreed, DefaultObserver<Void> observer) {
        Completable.fromAction(() -> DomainRegistry.getCartService().setLiquorAgreed(agreed))
                .<Void>toObservable().subscribe(observer);
    }
}
