/*
 * Static shortcuts that hand use cases the thread executor and the post-execution thread held by
 * DataProvider, so callers never reach into the provider themselves.
 */
package com.privalio.data.executor;

import com.privalio.data.provider.DataProvider;
import com.privalio.domain.executor.PostExecutionThread;
import com.privalio.domain.executor.ThreadExecutor;

/** The threads of the use cases: work off the main thread, answers on it. */
public final class JobExecutors {

    private JobExecutors() {
    }

    public static ThreadExecutor threadExecutor() {
        return DataProvider.getThreadExecutor();
    }

    public static PostExecutionThread postExecutionThread() {
        return DataProvider.getPostExecutionThread();
    }
}
