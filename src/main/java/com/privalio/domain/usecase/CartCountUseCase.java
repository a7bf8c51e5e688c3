/*
 * Each execute starts a separate count by calling countCart with an empty argument, subscribed on
 * the executor's scheduler. The single count, or any exception countCart throws, reaches the
 * observer on that same thread.
 */
package com.privalio.domain.usecase;

import com.privalio.database.CartDatabase;
import com.privalio.domain.executor.ThreadExecutor;

import io.reactivex.Observable;

/** Counts the items of the classic cart (all shops), off the main thread. */
public class CartCountUseCase {

    private final CartDatabase cartRepository;
    private final ThreadExecutor executor;

    public CartCountUseCase(CartDatabase cartRepository, CartDatabase cartDataSource, ThreadExecutor executor) {
        this.cartRepository = cartRepository;
        this.executor = executor;
    }

    /** [observer] is told the count once; the caller moves to the main thread itself. */
    public void execute(DefaultObserver<Integer> observer) {
        Observable.fromCallable(() -> cartRepository.countCart(""))
                .subscribeOn(executor.getScheduler())
                .subscribe(observer);
    }
}
