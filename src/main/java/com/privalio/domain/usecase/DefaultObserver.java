/*
 * An observer type that use cases can subscribe and later dispose, whose callbacks all ignore
 * their events until a subclass overrides them.
 */
package com.privalio.domain.usecase;

import io.reactivex.observers.DisposableObserver;

/** An observer of a use case's result whose callbacks do nothing: override the ones needed. */
public class DefaultObserver<T> extends DisposableObserver<T> {

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
