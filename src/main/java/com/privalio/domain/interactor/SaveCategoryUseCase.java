/*
 * Writes a CategoryResult to the given store off the main thread and reports completion on the
 * post-execution thread. The Completable is turned into an Observable of Void so it fits
 * DefaultObserver, which means the observer never gets onNext, only onComplete or onError.
 */
package com.privalio.domain.interactor;

import com.privalio.domain.category.CategoryStore;
import com.privalio.domain.executor.PostExecutionThread;
import com.privalio.domain.executor.ThreadExecutor;
import com.privalio.domain.model.CategoryResult;
import com.privalio.domain.usecase.DefaultObserver;

import io.reactivex.Completable;

/** Keeps new options for the category shop lists (e.g. a wider reach); the observer hears onComplete. */
public class SaveCategoryUseCase {

    private final CategoryStore store;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    public SaveCategoryUseCase(CategoryStore store, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        this.store = store;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    public void execute(CategoryResult categoryResult, DefaultObserver<Void> observer) {
        // When the store is CategoryRepository or SessionManager, a null result is saved as the
        // defaults.
        Completable.fromAction(() -> store.saveCategoryResult(categoryResult))
                .subscribeOn(threadExecutor.getScheduler())
                .observeOn(postExecutionThread.getScheduler())
                .<Void>toObservable()
                .subscribe(observer);
    }
}
