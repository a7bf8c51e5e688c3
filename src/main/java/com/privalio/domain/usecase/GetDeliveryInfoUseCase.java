package com.privalio.domain.usecase;

import com.privalio.database.CartDatabase;
import com.privalio.domain.cart.DeliveryInfo;
import com.privalio.domain.registry.DomainRegistry;

import io.reactivex.Observable;

/** The cart session's delivery (its shop, channel and delivery point); nothing while no session is open. */
public class GetDeliveryInfoUseCase {

    public GetDeliveryInfoUseCase(CartDatabase cartRepository, CartDatabase cartDataSource, CartDatabase cartCache) {
    }

    public void execute(DefaultObserver<DeliveryInfo> observer) {
        Object info = DomainRegistry.getCartService().getDelivery().getInfo();
        (info instanceof DeliveryInfo ? Observable.just((DeliveryInfo) info) : Observable.<DeliveryInfo>empty())
                .subscribe(observer);
    }
}
