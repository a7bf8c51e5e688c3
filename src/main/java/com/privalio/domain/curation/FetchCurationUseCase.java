/*
 * Wraps a remote read with a local fallback in an Observable. execute schedules fetch on the
 * executor's scheduler and delivers the result or error on the Android main thread. fetch is
 * package-visible and can be called directly without RxJava.
 */
package com.privalio.domain.curation;

import com.privalio.domain.executor.ThreadExecutor;
import com.privalio.domain.usecase.DefaultObserver;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Fetches one curation from the back end and keeps it; when the back end does not answer, the
 * copy kept earlier is shown, else the error. The work runs on the executor, the observer hears
 * on the main thread.
 */
public class FetchCurationUseCase {

    private final ThreadExecutor executor;
    private final CurationRepository repository;
    private final CurationLocalRepository localRepository;

    public FetchCurationUseCase(ThreadExecutor executor, CurationRepository repository, CurationLocalRepository localRepository) {
        this.executor = executor;
        this.repository = repository;
        this.localRepository = localRepository;
    }

    public void execute(long curationId, DefaultObserver<Curation> observer) {
        // fromCallable runs fetch only once subscribed, on the executor's thread, and an
        // IOException thrown there reaches the observer as onError.
        Observable.fromCallable(() -> fetch(curationId))
                .subscribeOn(executor.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    Curation fetch(long curationId) throws IOException {
        try {
            Curation curation = repository.getCuration(curationId);
            // Saving before returning means the fallback always holds the latest successful answer
            // for this id.
            localRepository.save(curation);
            return curation;
        } catch (IOException e) {
            Curation kept = localRepository.get(curationId);
            if (kept == null) {
                // With no kept copy, the original IOException is rethrown, so the observer sees
                // the network error itself.
                throw e;
            }
            return kept;
        }
    }
}
