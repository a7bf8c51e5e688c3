package com.privalio.domain.executor;

import java.util.concurrent.Executor;

import io.reactivex.Scheduler;

/** Where a use case does its work, off the main thread. */
public interface ThreadExecutor extends Executor {

    /** The same work place as an RxJava scheduler, for subscribeOn. */
    Scheduler getScheduler();
}
