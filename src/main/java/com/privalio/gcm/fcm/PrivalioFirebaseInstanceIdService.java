/*
 * On each Firebase token refresh, broadcasts a retry intent to
 * PrivalioFirebaseTokenRetryBroadcastReceiver with a key_delay of 20000 ms, the 10000 ms default
 * doubled by createRetryIntentWithDelay.
 */
package com.privalio.gcm.fcm;

import com.google.firebase.iid.FirebaseInstanceIdService;

/**
 * 파이어베이스 토큰을 가져오는 로직.
 */
public class PrivalioFirebaseInstanceIdService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        sendBroadcast(PrivalioFirebaseTokenRetryBroadcastReceiver.createRetryIntent(
                getApplicationContext()));
    }
}
