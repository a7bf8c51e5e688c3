/*
 * Receives Firebase messages and passes each one to a handler built by PushNotificationFactory,
 * running it only when shouldHandle allows. The factory is attached in onCreate, before any
 * message reaches create.
 */
package com.privalio.gcm.fcm;

import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * 푸시 처리 로직
 */
public class PrivalioFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onCreate() {
        super.onCreate();
        PushNotificationFactory.attach(this);
    }

    @Override
    public void handleIntent(Intent intent) {
        // 엑스트라 값이 문자열로 들어오므로 String 으로 파싱한다
        boolean flag = Boolean.parseBoolean(
                intent.getStringExtra("_ab"));
        // Boolean.parseBoolean is true only for "true" in any letter case and false for a missing
        // extra. Messages flagged that way skip the default processing and never reach
        // onMessageReceived.
        if (!flag) {
            super.handleIntent(intent);
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        PushNotificationHandler handler = PushNotificationFactory.create(message);
        if (handler.shouldHandle()) {
            handler.handle();
        }
    }
}
