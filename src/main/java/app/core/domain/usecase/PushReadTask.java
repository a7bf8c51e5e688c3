/*
 * Calls PushReadRepository.read with a push's tracking id and key on the work scheduler. It gives
 * the Boolean answer to onRead on the result scheduler and returns the Disposable.
 */
package app.core.domain.usecase;

import app.core.data.push.PushReadRepository;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/** Reports an opened push as read on [work]; [onRead] hears the answer on [result], failures are dropped. */
public class PushReadTask {

    public static class Params {
        public final String trackingId;
        public final String trackingKey;

        public Params(String trackingId, String trackingKey) {
            this.trackingId = trackingId;
            this.trackingKey = trackingKey;
        }
    }

    private final PushReadRepository repository;
    private final Scheduler work;
    private final Scheduler result;

    public PushReadTask(PushReadRepository repository, Scheduler work, Scheduler result) {
        this.repository = repository;
        this.work = work;
        this.result = result;
    }

    public Disposable execute(Params params, Consumer<Boolean> onRead) {
        return Observable.fromCallable(() -> repository.read(params.trackingId, params.trackingKey))
                .subscribeOn(work)
                .observeOn(result)
                .subscribe(onRead, error -> { });
    }
}
