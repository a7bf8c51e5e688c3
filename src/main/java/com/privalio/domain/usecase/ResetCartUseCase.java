/*
 * Calls the cart service's reset inside a Completable, so the observer hears completion, or the
 * error reset throws, on the instance's schedulers.
 */
package com.privalio.domain.usecase;

import com.privalio.database.CartDatabase;
import com.privalio.domain.service.CartService;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** Closes the cart's session (no shop's order open); the kept items stay. */
public class ResetCartUseCase {

    private final CartService cartService;
    /**
     * Both default to trampoline, so the first form runs reset on the subscribing thread, before
     * execute returns.
     */
    private Scheduler workScheduler = Schedulers.trampoline();
    private Scheduler resultScheduler = Schedulers.trampoline();

    public ResetCartUseCase(CartService cartService, CartDatabase cartDataSource, CartDatabase cartCache) {
        this.cartService = cartService;
    }

    /** The eat-out menu screen's form: the work and the answer on the given schedulers. */
    public ResetCartUseCase(CartDatabase cartRepository, Scheduler workScheduler, Scheduler resultScheduler) {
        // Takes the cart service from the domain registry. The schedulers are set after the
        // delegated constructor returns, replacing the trampoline defaults.
        this(com.privalio.domain.registry.DomainRegistry.getCartService(), cartRepository, cartRepository);
        this.workScheduler = workScheduler;
        this.resultScheduler = resultScheduler;
    }

    public void execute(DefaultObserver<Void> observer) {
        // fromAction defers reset until subscribe time, on the work scheduler.
        Completable.fromAction(cartService::reset).subscribeOn(workScheduler).observeOn(resultScheduler)
                .<Void>toObservable().subscribe(observer);
    }
}
