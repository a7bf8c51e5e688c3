/*
 * Works like the call-log use case but for shop/call: execute subscribes at once with the injected
 * schedulers and hands completion or error to the observer, which the caller disposes to cancel.
 */
package app.core.data.usecase;

import io.reactivex.Scheduler;
import io.reactivex.observers.DisposableCompletableObserver;

import app.core.data.calllog.ShopCallRepository;

/** Tells the server a shop was called. */
public class SendShopCallUseCase {

    private final ShopCallRepository repository;
    private final Scheduler subscribeOn;
    private final Scheduler observeOn;

    public SendShopCallUseCase(ShopCallRepository repository, Scheduler subscribeOn, Scheduler observeOn) {
        this.repository = repository;
        this.subscribeOn = subscribeOn;
        this.observeOn = observeOn;
    }

    /**
     * No history is written on this path, unlike the call log.
     */
    public void execute(Params params, DisposableCompletableObserver observer) {
        repository.sendShopCall(params.shopNo)
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe(observer);
    }

    public static final class Params {
        public final long shopNo;

        public Params(long shopNo) {
            this.shopNo = shopNo;
        }
    }
}
