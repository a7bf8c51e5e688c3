/*
 * Works out which shop the cart belongs to, in two steps on the provider's scheduler. session
 * picks the shop id from the cart session or from the local items, and withShop then fills in the
 * shop's name and minimum order from the menu repository. The observer gets one CartResponse, or
 * an error, on the main thread.
 */
package com.privalio.domain.usecase;

import com.privalio.data.repository.MenuRepository;
import com.privalio.data.repository.RemoteRepository;
import com.privalio.database.CartDatabase;
import com.privalio.domain.cart.CartResponse;
import com.privalio.domain.cart.DeliveryInfo;
import com.privalio.domain.provider.DomainProvider;
import com.privalio.domain.registry.DomainRegistry;
import com.privalio.model.cart.CartItem;
import com.privalio.util.PriceFormatter;

import java.util.List;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The classic cart's shop: the cart session's shop while the cart holds its items (else the shop of the
 * cart's first item) with its
 * name and minimum order from the back end. An empty cart is a shop of number 0 and no name.
 */
public class GetCartUseCase {

    private final CartDatabase cart;
    private final MenuRepository shops;

    public GetCartUseCase(CartDatabase cartRepository, RemoteRepository orderDataSource, MenuRepository shopDataSource) {
        this.cart = cartRepository;
        this.shops = shopDataSource;
    }

    /** [observer] hears the shop on the main thread. */
    public void execute(DefaultObserver<CartResponse> observer) {
        // fromCallable defers the session and database reads to subscribe time, so they run on the
        // provider's scheduler rather than on the caller's thread.
        Single.fromCallable(this::session)
                .flatMap(this::withShop)
                .subscribeOn(DomainProvider.provideScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .toObservable()
                .subscribe(observer);
    }

    private CartResponse session() {
        Object info = DomainRegistry.getCartService().getDelivery().getInfo();
        // The session's shop counts only while the cart still holds items for it. Otherwise the
        // lookup falls through to the shop of the first item.
        if (info instanceof DeliveryInfo && cart.getItemCount(String.valueOf(((DeliveryInfo) info).getShopId())) > 0) {
            DeliveryInfo delivery = (DeliveryInfo) info;
            // The name and minimum order start blank and zero for withShop to fill in. The service
            // channel comes only from the session.
            return new CartResponse(delivery.getShopId(), "", 0, delivery.getServiceChannel());
        }
        List<CartItem> items = cart.getCartItems("");
        if (items.isEmpty()) {
            return new CartResponse(0, "", 0, null);
        }
        // Uses the first item's shop. Its id string must parse as a long, or a
        // NumberFormatException reaches the observer's onError.
        return new CartResponse(Long.parseLong(items.get(0).getShopId()), "", 0, null);
    }

    private Single<CartResponse> withShop(CartResponse response) {
        // Shop 0 marks an empty cart, which is answered without a menu request.
        if (response.getShopId() == 0) {
            return Single.just(response);
        }
        // Example: for shop 12 the response keeps 12, gets the menus' shop name and the minimum
        // order as PriceFormatter.toInt gives it, and keeps the session's channel, which is null
        // when the shop came from the items.
        return shops.getMenus(String.valueOf(response.getShopId()))
                .map(menus -> new CartResponse(response.getShopId(), menus.getShopName(),
                        PriceFormatter.toInt(menus.getMinOrderAmount()), response.getServiceChannel()));
    }
}
