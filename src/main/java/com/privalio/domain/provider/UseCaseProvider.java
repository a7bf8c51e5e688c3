/*
 * Static only. executor() passes DataProvider's thread executor through on each call and holds
 * nothing itself.
 */
package com.privalio.domain.provider;

import com.privalio.data.provider.DataProvider;
import com.privalio.domain.executor.ThreadExecutor;

/**
 * Hands use cases the executor their work runs on (the app's job executor).
 */
public final class UseCaseProvider {

    private UseCaseProvider() {
    }

    public static ThreadExecutor executor() {
        return DataProvider.getThreadExecutor();
    }
}
