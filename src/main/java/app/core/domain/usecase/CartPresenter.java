/*
 * Wraps CartRepository.getCartInfo in a Single. The read runs on work's io scheduler, and the
 * CartInfo arrives through task.onResult on result's ui scheduler. A failure goes to CrashReporter
 * before task.onError.
 */
package app.core.domain.usecase;

import com.privalio.presentation.util.SchedulerProvider;

import app.core.domain.cart.CartRepository;
import app.core.domain.cart.model.CartInfo;
import app.core.util.CrashReporter;
import io.reactivex.Single;

/** Reads the cart off the main thread and hands its {@link CartInfo} to a task on the main thread. */
public class CartPresenter {

    private final CartRepository repository;
    private final SchedulerProvider work;
    private final SchedulerProvider result;

    public CartPresenter(CartRepository repository, SchedulerProvider work, SchedulerProvider result) {
        this.repository = repository;
        this.work = work;
        this.result = result;
    }

    /**
     * The task is a raw MainThreadTask, which is why the unchecked warning is suppressed; results
     * go to onResult, not onNext.
     */
    @SuppressWarnings("unchecked")
    public void load(MainThreadTask task) {
        Single.fromCallable(repository::getCartInfo)
                .subscribeOn(work.io())
                .observeOn(result.ui())
                .subscribe(info -> task.onResult(info), error -> {
                    CrashReporter.getInstance().logException(error);
                    task.onError(error);
                });
    }
}
