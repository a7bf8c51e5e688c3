package com.privalio.domain.usecase;

import com.privalio.data.repository.RemoteRepository;
import com.privalio.database.CartDatabase;
import com.privalio.domain.provider.DomainProvider;
import com.privalio.domain.service.CartService;

import io.reactivex.Completable;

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

    public static final class Builder {
        boolean sendToServer = true;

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
        Completable deleteHere = Completable.fromAction(() -> {
            local.clear();
            cartService.reset();
        });
        (params.sendToServer ? remote.clearCart().andThen(deleteHere) : deleteHere)
                .subscribeOn(DomainProvider.provideScheduler())
                .<Void>toObservable().subscribe(observer);
    }
}
