/*
 * One-method contract for the Scheduler on which results are observed.
 */
package com.privalio.domain.executor;

import io.reactivex.Scheduler;

/** Where a use case hands back its result (the main thread), for observeOn. */
public interface PostExecutionThread {

    Scheduler getScheduler();
}
