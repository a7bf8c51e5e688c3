package com.privalio.domain.usecase;

import com.privalio.database.CartDatabase;
import com.privalio.domain.cart.DeliveryInfo;
import com.privalio.domain.registry.DomainRegistry;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** The cart session's delivery (its shop, channel and delivery point); nothing while no session is open. */
public class GetDeliveryInfoUseCase {

    private Scheduler workScheduler = Schedulers.trampoline();
    private Scheduler resultScheduler = Schedulers.trampoline();

    public GetDeliveryInfoUseCase(CartDatabase cartRepository, CartDatabase cartDataSource, CartDatabase cartCache) {
    }

    /** The eat-out menu screen's form: the work and the answer on the given schedulers. */
    public GetDeliveryInfoUseCase(CartDatabase cartRepository, Scheduler workScheduler, Scheduler resultScheduler) {
        this.workScheduler = workScheduler;
        this.resultScheduler = resultScheduler;
    }

    public void execute(DefaultObserver<DeliveryInfo> observer) {
        Object info = DomainRegistry.getCartService().getDelivery().getInfo();
        (info instanceof DeliveryInfo ? Observable.just((DeliveryInfo) info) : Observable.<DeliveryInfo>empty())
                .subscribeOn(workScheduler).observeOn(resultScheduler)
                .subscribe(observer);
    }
}
