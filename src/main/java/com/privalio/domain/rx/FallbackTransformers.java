/*
 * withFallback wraps onErrorResumeNext, so whatever error the upstream ends with, even after it
 * has already emitted items, the stream carries on with the fallback's items. A subscriber may
 * therefore see upstream items followed by fallback items.
 */
package com.privalio.domain.rx;

import android.util.Log;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;

/** Stream steps that answer from somewhere else when the first source fails. */
public final class FallbackTransformers {

    private FallbackTransformers() {
    }

    /**
     * On an error of the upstream, the items of [fallback] take its place (the error is logged under
     * [screen] / [label]); an error of the fallback ends the stream.
     */
    public static <T> FlowableTransformer<T, T> withFallback(Flowable<T> fallback, String screen, String label) {
        return upstream -> upstream.onErrorResumeNext(error -> {
            // Logs only the error's text under the "Fallback" tag, with no stack trace.
            Log.w("Fallback", screen + "/" + label + ": " + error);
            return fallback;
        });
    }
}
