/*
 * Wraps one token fetch as an Rx Action. Each run builds a fresh FirebaseTokenFetcher on the
 * application context with the given retry delay and fetches on the calling thread.
 */
package app.core.fcm;

import android.content.Context;

import io.reactivex.functions.Action;

/**
 * The token fetch as an Rx action, for the job service.
 */
public class FirebaseTokenFetchTask implements Action {

    private final Context context;
    private final long delayMillis;

    public FirebaseTokenFetchTask(Context context, long delayMillis) {
        this.context = context;
        this.delayMillis = delayMillis;
    }

    @Override
    public void run() {
        new FirebaseTokenFetcher(context.getApplicationContext(), delayMillis).fetch();
    }
}
