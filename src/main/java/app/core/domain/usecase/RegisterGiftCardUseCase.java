/*
 * Calls GiftCardApi.register with the card number and turns the answer into an Observable. It then
 * subscribes the caller's DisposableObserver, which receives the CommonResult or the error on the
 * main thread.
 */
package app.core.domain.usecase;

import com.privalio.data.model.CommonResult;
import com.privalio.data.network.GiftCardApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

/** Sends a gift card number to the server; the observer gets the result on the main thread. */
public class RegisterGiftCardUseCase {

    public static final class Params {
        public final String giftCardNumber;

        public Params(String giftCardNumber) {
            this.giftCardNumber = giftCardNumber;
        }
    }

    private final GiftCardApi api;

    public RegisterGiftCardUseCase(GiftCardApi api) {
        this.api = api;
    }

    public void execute(Params params, DisposableObserver<CommonResult> observer) {
        // The observer itself is the subscription, so the caller disposes it to stop listening.
        api.register(params.giftCardNumber)
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
