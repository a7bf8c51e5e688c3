/*
 * Records in the user repository that the e-mail id screen is never to be shown, doing the work on
 * the executor's thread and answering true on the post-execution thread. The instance holds one
 * subscription at a time.
 */
package com.privalio.domain.usecase;

import com.privalio.domain.executor.PostExecutionThread;
import com.privalio.domain.executor.ThreadExecutor;
import com.privalio.domain.repository.UserRepository;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/** The member asked never to see the e-mail id screen again. */
public class NeverShowEmailUseCase {
    private final UserRepository repository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private Disposable disposable;

    public NeverShowEmailUseCase(UserRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        this.repository = repository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    public void execute(Void unused, DefaultObserver<Boolean> observer) {
        // Disposes the previous run first, so the earlier observer hears nothing more once a new
        // call starts.
        dispose();
        // Emits TRUE only after neverShowEmailId returns. If that call throws, onError gets the
        // exception instead.
        disposable = Observable.fromCallable(() -> { repository.neverShowEmailId(); return Boolean.TRUE; })
                .subscribeOn(threadExecutor.getScheduler())
                .observeOn(postExecutionThread.getScheduler())
                .subscribeWith(observer);
    }

    public void dispose() {
        // Null until the first execute.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
