/*
 * There are only two outcomes: onSuccess with no value, or onError with the failure.
 */
package app.core.domain.usecase;

/** The answer of a use case that hands back no value, on the main thread. */
public interface UseCaseCallback<T> {

    void onSuccess();

    void onError(Throwable e);
}
