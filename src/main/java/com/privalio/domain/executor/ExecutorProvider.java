/*
 * Eager singleton that asks DataProvider for the thread executor and post-execution thread on
 * every call instead of caching them. It always hands out whatever DataProvider holds at that
 * moment, and the two scheduler methods are shortcuts to their getScheduler.
 */
package com.privalio.domain.executor;

import com.privalio.data.provider.DataProvider;

import io.reactivex.Scheduler;

/** Hands use cases and loaders where to work (the job executor) and where to report (the main thread). */
public final class ExecutorProvider {

    private static final ExecutorProvider INSTANCE = new ExecutorProvider();

    private ExecutorProvider() {
    }

    public static ExecutorProvider getInstance() {
        return INSTANCE;
    }

    public ThreadExecutor threadExecutor() {
        return DataProvider.getThreadExecutor();
    }

    public PostExecutionThread postExecutionThread() {
        return DataProvider.getPostExecutionThread();
    }

    public Scheduler workScheduler() {
        return threadExecutor().getScheduler();
    }

    public Scheduler resultScheduler() {
        return postExecutionThread().getScheduler();
    }
}
