/*
 * Callers ask shouldHandle first, since handle acts without checking again.
 */
package com.privalio.gcm.fcm;

/**
 * Handles one push message: says whether the message is one to act on, and acts on it.
 */
public interface PushNotificationHandler {

    boolean shouldHandle();

    void handle();
}
