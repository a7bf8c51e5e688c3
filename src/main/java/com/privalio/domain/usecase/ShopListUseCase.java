/*
 * Reads a CategoryResult from the category store off the caller's thread and delivers it to a
 * DefaultObserver as one emission followed by completion.
 */
package com.privalio.domain.usecase;

import com.privalio.domain.category.CategoryStore;
import com.privalio.domain.executor.PostExecutionThread;
import com.privalio.domain.executor.ThreadExecutor;
import com.privalio.domain.model.CategoryResult;

import io.reactivex.Observable;

/**
 * Hands the options the category shop lists are asked with (a {@link CategoryResult}) from where
 * they are kept. The work runs on the first executor; the observer hears on the second.
 */
public class ShopListUseCase {

    private final CategoryStore store;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    public ShopListUseCase(CategoryStore store, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        this.store = store;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    public void execute(DefaultObserver<CategoryResult> observer) {
        // fromCallable reads the store only once subscribed, on the thread executor's scheduler. A
        // null answer reaches the observer's onError as a NullPointerException, since RxJava emits
        // no nulls.
        Observable.fromCallable(store::getCategoryResult)
                .subscribeOn(threadExecutor.getScheduler())
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(observer);
    }
}
