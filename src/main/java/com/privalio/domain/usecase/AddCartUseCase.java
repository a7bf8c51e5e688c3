package com.privalio.domain.usecase;

import com.privalio.database.CartDatabase;
import com.privalio.domain.service.CartService;

import io.reactivex.Completable;

/** Opens the cart's session for a shop and its service channel (the items are kept by the screen). */
public class AddCartUseCase {

    private final CartService cartService;

    public AddCartUseCase(CartService cartService, CartDatabase cartDataSource, CartDatabase cartCache) {
        this.cartService = cartService;
    }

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
                .<Void>toObservable().subscribe(observer);
    }
}
