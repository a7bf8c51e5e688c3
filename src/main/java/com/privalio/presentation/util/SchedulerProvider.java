/*
 * Hands out RxJava schedulers: io for blocking work, computation for CPU-bound work, and the
 * Android main thread for UI updates.
 */
package com.privalio.presentation.util;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** The schedulers a use case runs on (io) and reports on (the main thread). */
public class SchedulerProvider {

    /**
     * Shared instance; the methods can be overridden, so a subclass may return other schedulers.
     */
    public static final SchedulerProvider DEFAULT = new SchedulerProvider();

    public static SchedulerProvider getInstance() {
        return DEFAULT;
    }

    public Scheduler io() {
        return Schedulers.io();
    }

    public Scheduler computation() {
        return Schedulers.computation();
    }

    public Scheduler ui() {
        return AndroidSchedulers.mainThread();
    }
}
