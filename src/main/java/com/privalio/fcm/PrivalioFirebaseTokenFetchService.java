/*
 * IntentService that fetches the Firebase token on its worker thread with a wait taken from the
 * intent. It is the path the retry receiver uses before Lollipop, where the job scheduler is not
 * available.
 */
package com.privalio.fcm;

import android.app.IntentService;
import android.content.Intent;

import app.core.fcm.FirebaseTokenFetcher;

import java.util.concurrent.TimeUnit;

public class PrivalioFirebaseTokenFetchService extends IntentService {
    public static final int defaultRequestCode = 0;

    public PrivalioFirebaseTokenFetchService() {
        super("");
        // Redelivery makes the system restart the service with the same intent if the process dies
        // before onHandleIntent returns.
        setIntentRedelivery(true);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // The key_delay extra is in milliseconds and falls back to 10 000 ms.
        long longExtra =
            intent.getLongExtra("key_delay", TimeUnit.SECONDS.toMillis(10));
        new FirebaseTokenFetcher(getApplicationContext(), longExtra).fetch();
    }
}
