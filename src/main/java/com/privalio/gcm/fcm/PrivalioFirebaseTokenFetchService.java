/*
 * Fallback to the job service: runs TokenFetchTask on the IntentService worker thread with the
 * delay from the intent, 10000 ms when the extra is absent.
 */
package com.privalio.gcm.fcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/**
 * 토큰을 가져오는 서비스.
 */
public class PrivalioFirebaseTokenFetchService extends IntentService {

    public PrivalioFirebaseTokenFetchService() {
        super("");
        // With redelivery, the system resends the last intent if the process dies before
        // onHandleIntent returns.
        setIntentRedelivery(true);
    }

    public static Intent createFetchIntent(Context context, long delayMillis) {
        Intent intent = new Intent(context, PrivalioFirebaseTokenFetchService.class);
        intent.putExtra("key_delay", delayMillis);
        return intent;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            long delay = intent.getLongExtra("key_delay", 10000L);
            new TokenFetchTask(getApplicationContext(), delay).fetch();
        }
    }
}
