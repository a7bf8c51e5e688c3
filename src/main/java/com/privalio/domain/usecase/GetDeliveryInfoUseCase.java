/*
 * Reads the cart session's delivery info when execute is called and emits it once on the
 * instance's schedulers, or completes empty when there is none. The eat-out form also keeps the
 * local cart. When the session has no info but items are kept, it builds a DeliveryInfo holding
 * only the shop.
 */
package com.privalio.domain.usecase;

import com.privalio.database.CartDatabase;
import com.privalio.domain.cart.DeliveryInfo;
import com.privalio.domain.registry.DomainRegistry;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** The cart session's delivery (its shop, channel and delivery point); nothing while no session is open. */
public class GetDeliveryInfoUseCase {

    /**
     * Both default to trampoline, so the first form answers on the thread that calls execute,
     * before execute returns.
     */
    private Scheduler workScheduler = Schedulers.trampoline();
    private Scheduler resultScheduler = Schedulers.trampoline();

    public GetDeliveryInfoUseCase(CartDatabase cartRepository, CartDatabase cartDataSource, CartDatabase cartCache) {
    }

    private CartDatabase cartRepository;

    /**
     * The eat-out menu screen's form: the work and the answer on the given schedulers; with no session
     * open, the cart on this device ([cartRepository]) still tells its shop (no channel, no place).
     */
    public GetDeliveryInfoUseCase(CartDatabase cartRepository, Scheduler workScheduler, Scheduler resultScheduler) {
        this.cartRepository = cartRepository;
        this.workScheduler = workScheduler;
        this.resultScheduler = resultScheduler;
    }

    public void execute(DefaultObserver<DeliveryInfo> observer) {
        Object info = DomainRegistry.getCartService().getDelivery().getInfo();
        // Applies only when the session's info is null. Info of any other type is not replaced and
        // gives an empty result.
        if (info == null && cartRepository != null && !cartRepository.getCartItems("").isEmpty()) {
            // The shop comes from the first item's id, which must parse as a long. The channel is
            // null and the other two fields are 0.
            info = new DeliveryInfo(Long.parseLong(cartRepository.getCartItems("").get(0).getShopId()), null, 0, 0);
        }
        (info instanceof DeliveryInfo ? Observable.just((DeliveryInfo) info) : Observable.<DeliveryInfo>empty())
                .subscribeOn(workScheduler).observeOn(resultScheduler)
                .subscribe(observer);
    }
}
