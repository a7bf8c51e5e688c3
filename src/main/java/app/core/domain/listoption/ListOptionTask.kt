/*
 * The base of the list-option use cases. Each subclass supplies run, and execute wraps it in a
 * Single, maps the result and delivers it to a MainThreadTask. execute returns the Disposable so
 * the caller can cancel.
 */
package app.core.domain.listoption

import app.core.common.rx.AppSchedulers
import app.core.domain.usecase.MainThreadTask
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function

/**
 * A list-option use case: its work runs on [subscribeOn], the mapped result reaches the task on
 * [observeOn] (onNext, then onComplete; a failure goes to onError).
 */
abstract class ListOptionTask<P, T>(
    private val subscribeOn: Scheduler = AppSchedulers.subscribeOn,
    private val observeOn: Scheduler = AppSchedulers.observeOn
) {
    protected abstract fun run(params: P): T

    /**
     * The mapper also runs on subscribeOn because map comes before observeOn; a null from it
     * reaches onError.
     */
    fun execute(params: P, mapper: Function<T, Any>, task: MainThreadTask<Any>): Disposable =
        Single.fromCallable { run(params) }
            .map(mapper)
            .subscribeOn(subscribeOn)
            .observeOn(observeOn)
            .subscribe({ result ->
                task.onNext(result)
                task.onComplete()
            }, { error -> task.onError(error) })
}
