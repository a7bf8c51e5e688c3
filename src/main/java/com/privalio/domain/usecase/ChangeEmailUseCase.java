/*
 * execute first disposes any earlier run, so only the latest request's answer reaches its
 * observer. It then calls changeEmail on the thread executor's scheduler and delivers on the
 * post-execution scheduler. A null answer becomes "" because fromCallable may not emit null, and
 * exceptions from the repository go to onError.
 */
package com.privalio.domain.usecase;

import com.privalio.domain.executor.PostExecutionThread;
import com.privalio.domain.executor.ThreadExecutor;
import com.privalio.domain.account.AccountRepository;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/** Makes an e-mail the member's id: the observer gets "" when changed, else the refusal. */
public class ChangeEmailUseCase {
    private final AccountRepository repository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private Disposable disposable;

    public ChangeEmailUseCase(AccountRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        this.repository = repository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    public void execute(String email, DefaultObserver<String> observer) {
        dispose();
        disposable = Observable.fromCallable(() -> nullToEmpty(repository.changeEmail(email)))
                .subscribeOn(threadExecutor.getScheduler())
                .observeOn(postExecutionThread.getScheduler())
                .subscribeWith(observer);
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * Leaves the old disposable in place; disposing it again later does nothing.
     */
    public void dispose() {
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
