/*
 * Every method has an empty default. onNext forwards to onResult, so overriding onResult alone
 * catches results delivered either way. Overriding onNext without calling super skips onResult.
 */
package app.core.domain.usecase;

/**
 * What runs on the main thread when a background task ends (its result, failure or completion),
 * or as a task of its own ({@link #run()}). Override the callbacks needed.
 */
public abstract class MainThreadTask<T> implements Runnable {

    public void onResult(T result) {
    }

    /** A result of a task that emits (the same as {@link #onResult}). */
    public void onNext(T result) {
        onResult(result);
    }

    public void onError(Throwable error) {
    }

    public void onComplete() {
    }

    @Override
    public void run() {
    }
}
