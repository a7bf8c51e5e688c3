/*
 * Wraps each FCM RemoteMessage in a PushNotification, flagged by whether its "pushType" data value
 * marks a review-write reminder. The application context handed on is static and set by attach, so
 * attach must run before create.
 */
package com.privalio.gcm.fcm;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * Picks the handler of a push message by its "pushType": review-write reminders get their own
 * notification, every other message the default one.
 */
public final class PushNotificationFactory {

    public static final String KEY_PUSH_TYPE = "pushType";
    public static final String TYPE_REVIEW_WRITE = "REVIEW_WRITE";

    private static Context appContext;

    private PushNotificationFactory() {
    }

    /**
     * The messaging service hands over the application context when it starts.
     */
    public static void attach(Context context) {
        appContext = context.getApplicationContext();
    }

    public static PushNotificationHandler create(RemoteMessage message) {
        Map<String, String> data = message.getData();
        if (TYPE_REVIEW_WRITE.equals(data.get(KEY_PUSH_TYPE))) {
            // Before attach this passes a null context, which makes shouldHandle answer false.
            return new PushNotification(appContext, data, true);
        }
        return new PushNotification(appContext, data, false);
    }
}
