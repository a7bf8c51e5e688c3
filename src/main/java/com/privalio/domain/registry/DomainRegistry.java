/*
 * Static façade with no state: every accessor forwards to DataProvider or to a singleton on each
 * call, so callers get whatever those sources hand out at that moment. The cart is reached in two
 * ways: getCartRepository for the stored items and getCartService for the session's shop and
 * delivery.
 */
package com.privalio.domain.registry;

import com.privalio.data.provider.DataProvider;
import com.privalio.domain.executor.ThreadExecutor;

/**
 * Hands the classic screens the domain's shared objects. The repositories and the cart service
 * are added here by the parts that write them, one accessor each.
 */
public final class DomainRegistry {

    private DomainRegistry() {
    }

    /** Where use cases do their work (the app's job executor). */
    public static ThreadExecutor executor() {
        return DataProvider.getThreadExecutor();
    }

    /** The classic cart (kept on this device). */
    public static com.privalio.database.CartDatabase getCartRepository() {
        return DataProvider.provideLocalRepository();
    }

    /** The cart's session (its shop and delivery). */
    public static com.privalio.domain.service.CartService getCartService() {
        return com.privalio.domain.service.CartService.getInstance();
    }

    /** The shop lists' repository (a listed shop's click goes there). */
    public static com.privalio.domain.usecase.FetchCurationShopsUseCase.Repository getShopRepository() {
        return DataProvider.shopRepository();
    }

    /** Where a listed shop's click goes (the eat-out lists' form). */
    public static com.privalio.domain.usecase.FetchCurationShopsUseCase.Repository provideCurationRepository() {
        // Delegates to getShopRepository, so both accessors always give the same answer and only
        // that method decides where it comes from.
        return getShopRepository();
    }
}
