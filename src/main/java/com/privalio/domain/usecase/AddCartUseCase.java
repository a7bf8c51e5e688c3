/*
 * execute runs CartService.start with the builder's shop id and channel inside a Completable on
 * the work scheduler and reports on the result scheduler. The observer gets only completion, or
 * the error start throws, and never an item. The scheduler constructor takes its service from
 * DomainRegistry, while the other constructor takes the service it is given.
 */
package com.privalio.domain.usecase;

import com.privalio.database.CartDatabase;
import com.privalio.domain.service.CartService;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** Opens the cart's session for a shop and its service channel (the items are kept by the screen). */
public class AddCartUseCase {

    private final CartService cartService;
    /**
     * Trampoline by default, so with the three-CartDatabase constructor the work runs at once on
     * the subscribing thread.
     */
    private Scheduler workScheduler = Schedulers.trampoline();
    private Scheduler resultScheduler = Schedulers.trampoline();

    public AddCartUseCase(CartService cartService, CartDatabase cartDataSource, CartDatabase cartCache) {
        this.cartService = cartService;
    }

    /** The eat-out menu screen's form: the work and the answer on the given schedulers. */
    public AddCartUseCase(CartDatabase cartRepository, Scheduler workScheduler, Scheduler resultScheduler) {
        this(com.privalio.domain.registry.DomainRegistry.getCartService(), cartRepository, cartRepository);
        this.workScheduler = workScheduler;
        this.resultScheduler = resultScheduler;
    }

    /**
     * build returns the same builder. An unset shop id stays 0 and an unset channel stays null,
     * and both are passed to start as they are.
     */
    public static final class Builder {
        long shopId;
        String serviceChannel;

        public static Builder builder() {
            return new Builder();
        }

        public Builder setShopId(long shopId) {
            this.shopId = shopId;
            return this;
        }

        public Builder setServiceChannel(String serviceChannel) {
            this.serviceChannel = serviceChannel;
            return this;
        }

        public Builder build() {
            return this;
        }
    }

    public void execute(Builder params, DefaultObserver<Void> observer) {
        Completable.fromAction(() -> cartService.start(params.shopId, params.serviceChannel))
                .subscribeOn(workScheduler).observeOn(resultScheduler)
                .<Void>toObservable().subscribe(observer);
    }
}
