package com.privalio.domain.usecase;

import com.privalio.database.CartDatabase;
import com.privalio.domain.service.CartService;

import io.reactivex.Completable;

/** Closes the cart's session (no shop's order open); the kept items stay. */
public class ResetCartUseCase {

    private final CartService cartService;

    public ResetCartUseCase(CartService cartService, CartDatabase cartDataSource, CartDatabase cartCache) {
        this.cartService = cartService;
    }

    public void execute(DefaultObserver<Void> observer) {
        Completable.fromAction(cartService::reset).<Void>toObservable().subscribe(observer);
    }
}
