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

    public Completable run() {
        return remote.clearCart()
                .andThen(Completable.fromAction(local::clear))
                .subscribeOn(scheduler);
    }
}
