/*
 * Tries once per call to register the current FCM token with the back end. On any failure it arms
 * an alarm that broadcasts to the retry receiver after delayMillis. register waits on the calling
 * thread for the back end's answer through blockingGet.
 */
package com.privalio.gcm.fcm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.SystemClock;

import com.google.firebase.iid.FirebaseInstanceId;
import com.privalio.data.model.CommonResult;
import com.privalio.data.network.ApiClient;
import com.privalio.data.network.PushRegistrationApiV1;
import com.privalio.util.AppLogger;

/**
 * Fetches the Firebase token and registers it with the back end ("push/reg"). While there is no
 * token yet, or the registration fails, the retry receiver is called again after the delay; its
 * retry intent doubles the delay each time, up to 24 hours.
 */
class TokenFetchTask {

    private final Context context;
    private final long delayMillis;

    TokenFetchTask(Context context, long delayMillis) {
        this.context = context;
        this.delayMillis = delayMillis;
    }

    void fetch() {
        // getToken answers null until Firebase has made a token, and a null token counts as a
        // failure here.
        String token = FirebaseInstanceId.getInstance().getToken();
        if (token == null || !register(token)) {
            scheduleRetry();
        }
    }

    /**
     * The token job knows no location, so the registration carries none (0, 0).
     */
    private boolean register(String token) {
        try {
            CommonResult result = ApiClient.create(PushRegistrationApiV1.class).saveId(token, 0, 0).blockingGet();
            // Only a result code of 1 counts as registered; any other code leads to a retry.
            return result.getResultCode() == 1;
        } catch (RuntimeException e) {
            AppLogger.log(0, "push token registration failed", e);
            return false;
        }
    }

    private void scheduleRetry() {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        PendingIntent retry = PendingIntent.getBroadcast(context, 0,
                PrivalioFirebaseTokenRetryBroadcastReceiver.createRetryIntentWithDelay(context, delayMillis),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The fixed request code 0 means a new retry replaces any alarm still pending for the same
        // intent. ELAPSED_REALTIME does not wake a sleeping device, so the retry may come later
        // than the delay.
        alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + delayMillis, retry);
    }
}
