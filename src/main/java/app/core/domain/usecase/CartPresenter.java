package app.core.domain.usecase;

import com.privalio.presentation.util.SchedulerProvider;

import app.core.domain.cart.CartRepository;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

/** Reads the cart for the floating cart: on io, the {@code CartInfo} on the main thread. */
public class CartPresenter {

    private final CartRepository repository;
    private final SchedulerProvider subscribeOn;
    private final SchedulerProvider observeOn;

    public CartPresenter(CartRepository repository, SchedulerProvider subscribeOn, SchedulerProvider observeOn) {
        this.repository = repository;
        this.subscribeOn = subscribeOn;
        this.observeOn = observeOn;
    }

    @SuppressWarnings("unchecked")
    public Disposable load(MainThreadTask task) {
        return Single.fromCallable(repository::cartInfo)
                .subscribeOn(subscribeOn.io())
                .observeOn(observeOn.ui())
                .subscribe(task::onResult, task::onError);
    }
}
