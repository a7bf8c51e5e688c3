/*
 * Relays values posted from any thread through a PublishSubject to one listener at a time,
 * delivered on the Android main thread. The two subclasses only fix the value type and the
 * subscribe signature. Each listen disposes the earlier subscription first, so a second screen
 * that subscribes replaces the first.
 */
package app.core.domain.usecase

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject

/** What a web page asks the app ([type], e.g. "close", "login"), with its data. */
class WebEvent(val type: String, val data: Map<String, String> = emptyMap())

/** What a web page hands back when its work ends (the result code for the screen that opened it). */
class WebResult(val resultCode: Int)

/** The values a web page's script bridge [post]s, handed on the main thread to the one subscribed screen. */
open class WebSubscriber<T : Any> {
    /**
     * A PublishSubject keeps nothing, so a value posted while no one listens is lost.
     */
    private val values = PublishSubject.create<T>()

    /**
     * Starts disposed, so isSubscribed is false until the first listen.
     */
    var disposable: Disposable = Disposables.disposed()
        private set

    val isSubscribed: Boolean get() = !disposable.isDisposed

    fun post(value: T) = values.onNext(value)

    protected fun listen(onError: Consumer<Throwable>, onNext: Consumer<T>) {
        disposable.dispose()
        disposable = values.observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, onError)
    }
}

/** A web page's requests. */
class WebEventSubscriber : WebSubscriber<WebEvent>() {
    fun subscribe(onError: Consumer<Throwable>, onEvent: Consumer<WebEvent>) = listen(onError, onEvent)
}

/** A web page's results ([params]: none are used). */
class WebResultSubscriber : WebSubscriber<WebResult>() {
    fun subscribe(params: Any?, onError: Consumer<Throwable>, onResult: Consumer<WebResult>) = listen(onError, onResult)
}
