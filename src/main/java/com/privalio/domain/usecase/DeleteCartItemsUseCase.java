/*
 * Builds one Completable that deletes the cart on this device, optionally after clearing the
 * server's cart, and hands it to the observer. The constructor fixes which local delete runs: the
 * classic form sets onlyTakenOut so only unticked items go, while the other forms clear the
 * database and reset the cart service. The work and answer schedulers come from the eat-out form's
 * fields when those are set, and from the domain provider otherwise. In the classic form the
 * answer comes on the main thread.
 */
package com.privalio.domain.usecase;

import com.privalio.data.repository.RemoteRepository;
import com.privalio.database.CartDatabase;
import com.privalio.domain.provider.DomainProvider;
import com.privalio.domain.service.CartService;

import io.reactivex.Completable;
import io.reactivex.Scheduler;

/** Deletes the cart's items on this device and, when asked, the server's cart; the session closes. */
public class DeleteCartItemsUseCase {

    private final CartService cartService;
    private final RemoteRepository remote;
    private final CartDatabase local;

    public DeleteCartItemsUseCase(CartService cartService, RemoteRepository remote, CartDatabase local) {
        this.cartService = cartService;
        this.remote = remote;
        this.local = local;
    }

    /**
     * The classic cart's form: there a delete drops the items taken out of the cart (unticked), the
     * ticked ones and the session stay.
     */
    public DeleteCartItemsUseCase(CartDatabase cartRepository, CartDatabase cartDataSource, CartDatabase cartCache) {
        this(com.privalio.domain.registry.DomainRegistry.getCartService(),
                com.privalio.data.provider.DataProvider.provideRemoteRepository(), cartRepository);
        // Set after the delegated constructor runs. The field has no initializer, so the other
        // forms leave it false.
        this.onlyTakenOut = true;
    }

    private boolean onlyTakenOut;
    /**
     * Null unless the eat-out form sets it, and run then falls back to the provider's scheduler;
     * the same holds for resultScheduler.
     */
    private Scheduler workScheduler;
    private Scheduler resultScheduler;

    /** The eat-out menu screen's form: the cart on this device, the work and the answer on the given schedulers. */
    public DeleteCartItemsUseCase(CartDatabase cartRepository, Scheduler workScheduler, Scheduler resultScheduler) {
        this(com.privalio.domain.registry.DomainRegistry.getCartService(),
                com.privalio.data.provider.DataProvider.provideRemoteRepository(), cartRepository);
        this.workScheduler = workScheduler;
        this.resultScheduler = resultScheduler;
    }

    public static final class Builder {
        /**
         * Starts true, so the server's cart is cleared unless the caller turns this off.
         */
        boolean sendToServer = true;

        /** The classic cart's name for {@link #builder()}. */
        public static Builder create() {
            return new Builder();
        }

        /** The classic cart's name for {@link #setSendToServer(boolean)}. */
        public Builder setForceRemote(boolean forceRemote) {
            return setSendToServer(forceRemote);
        }

        public static Builder builder() {
            return new Builder();
        }

        public Builder setSendToServer(boolean sendToServer) {
            this.sendToServer = sendToServer;
            return this;
        }

        public Builder build() {
            return this;
        }
    }

    public void execute(Builder params, DefaultObserver<Void> observer) {
        // The observer hears only completion or an error from run.
        run(params).<Void>toObservable().subscribe(observer);
    }

    /** The delete of [params], to go on from. */
    public Completable run(Builder params) {
        // Both branches are deferred with fromAction, so nothing is deleted until the returned
        // Completable is subscribed.
        Completable deleteHere = onlyTakenOut ? Completable.fromAction(local::deleteUnticked) : Completable.fromAction(() -> {
            // Items are cleared before the session is reset. If clear throws, reset never runs and
            // the error goes downstream.
            local.clear();
            cartService.reset();
        });
        // With sendToServer set, the local delete waits for the server's clear and is skipped if
        // that clear fails. Example: the classic form with no schedulers works on the provider's
        // scheduler and answers on the main thread, while the main form does both on the
        // provider's scheduler.
        return (params.sendToServer ? remote.clearCart().andThen(deleteHere) : deleteHere)
                .subscribeOn(workScheduler != null ? workScheduler : DomainProvider.provideScheduler())
                .observeOn(resultScheduler != null ? resultScheduler
                        : onlyTakenOut ? io.reactivex.android.schedulers.AndroidSchedulers.mainThread() : DomainProvider.provideScheduler());
    }
}
