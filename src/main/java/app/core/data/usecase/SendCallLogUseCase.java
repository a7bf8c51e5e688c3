/*
 * execute subscribes at once, so the request starts on the subscribe scheduler and the result
 * reaches the observer on the observe scheduler. Nothing is returned; the caller cancels by
 * disposing its observer. Params pass through unchanged, and the repository fills in a null
 * tracking info.
 */
package app.core.data.usecase;

import io.reactivex.Scheduler;
import io.reactivex.observers.DisposableCompletableObserver;

import app.core.data.api.model.TrackingInfo;
import app.core.data.calllog.CallLogRepository;

/** Sends a shop's call log (the caller checks the three hours since the last one). */
public class SendCallLogUseCase {

    private final CallLogRepository repository;
    private final Scheduler subscribeOn;
    private final Scheduler observeOn;

    public SendCallLogUseCase(CallLogRepository repository, Scheduler subscribeOn, Scheduler observeOn) {
        this.repository = repository;
        this.subscribeOn = subscribeOn;
        this.observeOn = observeOn;
    }

    /**
     * Each call starts a new request, so calling twice sends two logs and saves two history times.
     */
    public void execute(Params params, DisposableCompletableObserver observer) {
        repository.sendCallLog(params.shopNo, params.screen, params.trackingInfo)
                .subscribeOn(subscribeOn)
                .observeOn(observeOn)
                .subscribe(observer);
    }

    public static final class Params {
        public final String shopNo;
        public final String screen;
        public final TrackingInfo trackingInfo;

        public Params(String shopNo, String screen, TrackingInfo trackingInfo) {
            this.shopNo = shopNo;
            this.screen = screen;
            this.trackingInfo = trackingInfo;
        }
    }
}
