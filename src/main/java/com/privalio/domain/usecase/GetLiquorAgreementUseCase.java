package com.privalio.domain.usecase;

import com.privalio.data.repository.MenuRepository;
import com.privalio.data.repository.RemoteRepository;
import com.privalio.database.CartDatabase;
import com.privalio.domain.registry.DomainRegistry;

import io.reactivex.Observable;

/**
 * Whether the member has ticked the liquor agreement of the cart, as {@link SaveLiquorAgreementUseCase}
 * kept it for the cart's session (unticked once the session ends).
 */
public class GetLiquorAgreementUseCase {

    public GetLiquorAgreementUseCase(CartDatabase cartRepository, RemoteRepository orderDataSource, MenuRepository shopDataSource) {
    }

    public void execute(DefaultObserver<Boolean> observer) {
        Observable.just(DomainRegistry.getCartService().isLiquorAgreed()).subscribe(observer);
    }
}
