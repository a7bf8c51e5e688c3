/*
 * Runs TokenRepository.refresh on the work scheduler as a Completable and reports on the result
 * scheduler through a MainThreadTask.
 */
package app.core.domain.usecase;

import app.core.data.auth.TokenRepository;
import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

/** Renews the login token on [work]; the task hears onComplete or onError on [result]. */
public class RefreshTokenTask {

    private final Scheduler work;
    private final Scheduler result;
    private final TokenRepository repository;

    public RefreshTokenTask(Scheduler work, Scheduler result, TokenRepository repository) {
        this.work = work;
        this.result = result;
        this.repository = repository;
    }

    public Disposable execute(MainThreadTask<Boolean> task) {
        // Completable.fromCallable drops whatever refresh returns, so onResult and onNext are
        // never called; only an exception from refresh counts as a failure.
        return Completable.fromCallable(repository::refresh)
                .subscribeOn(work)
                .observeOn(result)
                .subscribe(task::onComplete, task::onError);
    }
}
