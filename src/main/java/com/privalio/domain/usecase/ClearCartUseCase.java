/*
 * Clears the cart in two steps, the server's cart first and then the local database, as one
 * Completable subscribed on the scheduler the instance holds. Every constructor ends in the first
 * one; the other two take the scheduler, and in the classic form the remote repository, from the
 * shared providers. execute lets the Builder's flag decide whether the remote step runs. Either
 * way the observer hears only completion or an error, never an item.
 */
package com.privalio.domain.usecase;

import com.privalio.data.repository.RemoteRepository;
import com.privalio.database.CartDatabase;

import io.reactivex.Completable;
import io.reactivex.Scheduler;

/** Empties the cart: on the server first, then the one on this device. */
public class ClearCartUseCase {

    private final Scheduler scheduler;
    private final RemoteRepository remote;
    private final CartDatabase local;

    public ClearCartUseCase(Scheduler scheduler, RemoteRepository remote, CartDatabase local) {
        this.scheduler = scheduler;
        this.remote = remote;
        this.local = local;
    }

    /** The menu screen's form: [menus] is the shop's menus, the work runs on the use cases' scheduler. */
    public ClearCartUseCase(com.privalio.data.repository.MenuRepository menus, RemoteRepository remote, CartDatabase local) {
        this(com.privalio.domain.provider.DomainProvider.provideScheduler(), remote, local);
    }

    /** The classic cart's form: the cart on this device (as repository, data source and cache), the back end's cart. */
    public ClearCartUseCase(CartDatabase cartRepository, CartDatabase cartDataSource, CartDatabase cartCache) {
        // The remote repository comes from the data provider, not from the caller, and the first
        // database argument becomes the local cart.
        this(com.privalio.domain.provider.DomainProvider.provideScheduler(),
                com.privalio.data.provider.DataProvider.provideRemoteRepository(), cartRepository);
    }

    /** sendToServer: whether the server's cart is emptied too. */
    public static final class Builder {
        /**
         * Starts true, so a builder left unset clears both the server's cart and the local one.
         */
        boolean sendToServer = true;

        public static Builder builder() {
            return new Builder();
        }

        /** The classic cart's name for {@link #builder()}. */
        public static Builder create() {
            return new Builder();
        }

        /** The classic cart's name for {@link #setSendToServer(boolean)}. */
        public Builder setForceRemote(boolean forceRemote) {
            return setSendToServer(forceRemote);
        }

        public Builder setSendToServer(boolean sendToServer) {
            this.sendToServer = sendToServer;
            return this;
        }

        /**
         * Returns the same builder, so the params handed to execute are this object, and setters
         * called later still change it.
         */
        public Builder build() {
            return this;
        }
    }

    /** Empties the cart as [params] says; [observer] is told when it is done. */
    public void execute(Builder params, DefaultObserver<Void> observer) {
        (params.sendToServer ? run() : Completable.fromAction(local::clear).subscribeOn(scheduler))
                .<Void>toObservable().subscribe(observer);
    }

    /**
     * The local clear is deferred with fromAction and chained with andThen, so it runs only after
     * the server's clear completes. If the server's clear fails, the error reaches the subscriber
     * and the local cart is left as it was. subscribeOn covers the whole chain, so both steps run
     * on the instance's scheduler.
     */
    public Completable run() {
        return remote.clearCart()
                .andThen(Completable.fromAction(local::clear))
                .subscribeOn(scheduler);
    }
}
