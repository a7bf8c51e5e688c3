/*
 * Reads LoginRepository.currentAddress once on the work scheduler and hands it to a MainThreadTask
 * on the result scheduler. It returns the Disposable for cancelling.
 */
package app.core.domain.usecase;

import app.core.data.auth.LoginRepository;
import app.core.domain.address.AddressModel;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;

/** Reads the member's kept delivery address on [work] and hands it to the task on [result]. */
public class LoginCheckTask {

    private final LoginRepository repository;
    private final Scheduler work;
    private final Scheduler result;

    public LoginCheckTask(LoginRepository repository, Scheduler work, Scheduler result) {
        this.repository = repository;
        this.work = work;
        this.result = result;
    }

    public Disposable execute(MainThreadTask<AddressModel> task) {
        return Observable.fromCallable(repository::currentAddress)
                .subscribeOn(work)
                .observeOn(result)
                .subscribe(task::onNext, task::onError, task::onComplete);
    }
}
