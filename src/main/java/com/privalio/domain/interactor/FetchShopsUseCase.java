/*
 * Subscribes the repository's shop stream for a request, with the work on the thread executor's
 * scheduler and delivery on the post-execution scheduler. Every onNext, onError and onComplete
 * goes to the given observer. Request is built with Lombok's builder and read through its
 * generated getters, and unset fields keep Java defaults: null strings and zero offset and limit.
 */
package com.privalio.domain.interactor;

import com.privalio.domain.executor.PostExecutionThread;
import com.privalio.domain.executor.ThreadExecutor;
import com.privalio.domain.model.ShopListResponse;
import com.privalio.domain.model.ShopRepository;
import com.privalio.domain.usecase.DefaultObserver;

import lombok.Builder;
import lombok.Getter;

/** One page of a category's shop list (offset, limit). The work runs on the first executor; the observer hears on the second. */
public class FetchShopsUseCase {

    private final ShopRepository repository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    public FetchShopsUseCase(ShopRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        this.repository = repository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    public void execute(Request request, DefaultObserver<ShopListResponse> observer) {
        // Each call builds and subscribes a new chain, and no earlier subscription is reused or
        // cancelled here.
        repository.getShops(request)
                .subscribeOn(threadExecutor.getScheduler())
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(observer);
    }

    /** The list's kind (Codes.ShopListViewType), the category's code and the page. */
    @Getter
    @Builder
    public static class Request {
        /**
         * type and categoryCode are passed to the repository as they are, with no check for null.
         */
        private final String type;
        private final String categoryCode;
        private final int offset;
        private final int limit;
    }
}
