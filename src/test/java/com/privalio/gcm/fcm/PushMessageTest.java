/*
 * Checks under Robolectric that the Firebase messaging service turns a data message into a
 * notification. message packs string pairs into a messaging-event Intent, and deliver starts the
 * service with it and returns the shadow of the notification manager. Each test then reads what
 * was posted: "seq" becomes the notification id, "title" and "msg" become its texts, and "url"
 * becomes the data of the intent that a tap fires.
 */
package com.privalio.gcm.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPendingIntent;

/** A push message handed to the messaging service shows its notification, which opens its link. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    /**
     * Creates the service with the message as its start intent and runs onStartCommand once, with
     * flags 0 and start id 1. The notification must already be posted when this returns, because
     * callers read the manager without idling any looper.
     */
    private ShadowNotificationManager deliver(Intent message) {
        Robolectric.buildService(PrivalioFirebaseMessagingService.class, message).create().startCommand(0, 1);
        Context context = RuntimeEnvironment.getApplication();
        // The shadow records every notify call, so size() counts the posted notifications and
        // getNotification(id) finds one by its id.
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * keyValues alternate key and value, so ("title", "Coupon") becomes the extra title=Coupon. An
     * odd count makes the last key read past the array and throw.
     */
    private static Intent message(String... keyValues) {
        // Uses the action Firebase delivers incoming messages with, so the service handles the
        // intent as a received message.
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
        for (int i = 0; i < keyValues.length; i += 2) {
            intent.putExtra(keyValues[i], keyValues[i + 1]);
        }
        return intent;
    }

    @Test
    public void messageShowsNotificationThatOpensItsLink() {
        ShadowNotificationManager notifications = deliver(
                message("title", "Coupon", "msg", "A coupon arrived", "url", "privalio://couponbox", "seq", "31"));

        // Id 31 is the "seq" value given above, parsed from the string "31".
        Notification notification = notifications.getNotification(31);
        assertEquals("Coupon", shadowOf(notification).getContentTitle().toString());
        assertEquals("A coupon arrived", shadowOf(notification).getContentText().toString());
        // getSavedIntent returns the intent wrapped in the PendingIntent without firing it.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("privalio://couponbox", opened.getDataString());
    }

    @Test
    public void reviewWriteReminderIsSentToThePushReceiver() {
        // With pushType REVIEW_WRITE, the tap becomes a broadcast with the review action rather
        // than a view of the link. The link still travels as the intent's data.
        ShadowNotificationManager notifications = deliver(
                message("pushType", "REVIEW_WRITE", "msg", "How was it?", "url", "privalio://reviewwrite?shop=1", "seq", "5"));

        ShadowPendingIntent tap = shadowOf(notifications.getNotification(5).contentIntent);
        assertTrue(tap.isBroadcastIntent());
        assertEquals(PushNotification.ACTION_REVIEW_WRITE_NOTIFICATION_CLICKED, tap.getSavedIntent().getAction());
        assertEquals("privalio://reviewwrite?shop=1", tap.getSavedIntent().getDataString());
    }

    @Test
    public void appboyPushesAndEmptyMessagesShowNothing() {
        // A message carrying "_ab" and one with a title but no "msg" both post nothing. Both calls
        // read the same application's manager, so the second 0 also shows the first call posted
        // nothing.
        assertEquals(0, deliver(message("_ab", "true", "msg", "From Appboy")).size());
        assertEquals(0, deliver(message("title", "No text")).size());
    }
}
