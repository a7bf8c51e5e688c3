/*
 * Saves an Address as JSON in a private SharedPreferences file on the work thread and reports the
 * outcome on the post-execution thread. Callers set the address and, if needed, the overwrite
 * flag, then call execute. current reads the same key back through Gson. save holds the rules: an
 * invalid address is an error, and an existing entry blocks the write unless overwrite is true.
 */
package com.privalio.domain.usecase;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.privalio.data.model.address.Address;
import com.privalio.domain.executor.PostExecutionThread;
import com.privalio.domain.executor.ThreadExecutor;
import com.privalio.presentation.util.SchedulerProvider;

import app.core.presentation.ui.common.view.util.ViewUtils;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * Saves an address as the member's delivery address (the app's "current address" preference).
 * Unless {@link #setOverwrite overwrite} is set, an address already kept stays and the new one is
 * not saved. The observer gets true when the address was saved, false when it was kept out.
 */
public class SaveAddressUseCase {

    /**
     * save and current both use this file name and key, so current reads back exactly what save
     * wrote.
     */
    public static final String PREFS = "current_address";
    public static final String KEY_ADDRESS = "address";

    private final SchedulerProvider schedulerProvider;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    /**
     * Starts true, so a new use case replaces any address already kept.
     */
    private boolean overwrite = true;
    private Address address;
    private Disposable disposable;

    public SaveAddressUseCase(SchedulerProvider schedulerProvider, ThreadExecutor threadExecutor,
                              PostExecutionThread postExecutionThread) {
        this.schedulerProvider = schedulerProvider;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    public void setOverwrite(boolean overwrite) {
        this.overwrite = overwrite;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void execute(DefaultObserver<Boolean> observer) {
        // The address and flag are copied before the callable is built, so setter calls after
        // execute do not change the pending save.
        final Address toSave = address;
        final boolean replace = overwrite;
        // The context is taken from ViewUtils when the callable runs on the work thread. Each call
        // replaces the held subscription without disposing the previous one.
        disposable = Observable.fromCallable(() -> save(ViewUtils.context(), toSave, replace))
                .subscribeOn(threadExecutor.getScheduler())
                .observeOn(postExecutionThread.getScheduler())
                .subscribeWith(observer);
    }

    public void dispose() {
        // Null until the first execute. Only the latest run's subscription is held, so only that
        // run is disposed.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    static boolean save(Context context, Address address, boolean overwrite) {
        // A null or invalid address throws, and fromCallable passes the exception to the
        // observer's onError.
        if (address == null || !address.isValid()) {
            throw new IllegalArgumentException("not a valid address");
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Example: with overwrite false and an address already kept, the new address is not
        // written and the result is false. With overwrite true, the new address replaces the old
        // one and the result is true.
        if (!overwrite && prefs.contains(KEY_ADDRESS)) {
            return false;
        }
        // apply writes to disk in the background, but the in-memory preferences change at once, so
        // a following current call already sees the new address.
        prefs.edit().putString(KEY_ADDRESS, new Gson().toJson(address)).apply();
        return true;
    }

    /** The member's delivery address, or null when none is kept. */
    public static Address current(Context context) {
        String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_ADDRESS, null);
        // A missing entry gives null; otherwise Gson rebuilds the Address from the stored JSON.
        return json == null ? null : new Gson().fromJson(json, Address.class);
    }
}
