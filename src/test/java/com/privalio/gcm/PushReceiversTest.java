/*
 * Sends push-related intents into the app the way the system would and checks which screen opens.
 * The messaging service is started with a message intent, and its notification is read back under
 * the seq value. That notification's tap intent is resolved to the push broadcast receiver and
 * then handed to it directly. The other two tests use package-scoped broadcasts: one for an opened
 * notification, which starts GateWayActivity with a GateExtra holding the landing link, and one
 * for a received push. A received push is saved to AlarmDatabase only when it has both a title and
 * a message.
 */
package com.privalio.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.privalio.database.AlarmDatabase;
import com.privalio.extra.GateExtra;
import com.privalio.gcm.fcm.PrivalioFirebaseMessagingService;
import com.privalio.presentation.ui.GateWayActivity;
import com.privalio.reviewalarm.ReviewAlarmManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The push receivers, reached by their broadcasts as the manifest declares them, open the gateway. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiversTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Sends the broadcast, idles the main looper so receivers run, and returns the next activity
     * the application started, or null if none.
     */
    private Intent broadcastAndNextStarted(Intent broadcast) {
        app.sendBroadcast(broadcast);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void reviewWriteNotificationTapOpensItsLink() {
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("pushType", "REVIEW_WRITE").putExtra("msg", "How was it?")
                .putExtra("url", "privalio://reviewwrite?shop=1").putExtra("seq", "5");
        // startCommand hands the message intent to the service's start path. The notification is
        // then looked up as id 5, the value given as seq.
        Robolectric.buildService(PrivalioFirebaseMessagingService.class, message).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent tap = shadowOf(shadowOf(manager).getNotification(5).contentIntent).getSavedIntent();

        // the manifest's receiver takes the tap (Robolectric's own broadcast delivery ignores filters' data, so
        // the tap is handed to the receiver that the package manager resolves)
        assertEquals(PrivalioPushBroadcastReceiver.class.getName(),
                app.getPackageManager().queryBroadcastReceivers(tap, 0).get(0).activityInfo.name);
        // The receiver is called directly with the tap intent, and the activity it starts is read
        // from the application's shadow.
        new PrivalioPushBroadcastReceiver().onReceive(app, tap);
        Intent opened = shadowOf(app).getNextStartedActivity();

        assertEquals(GateWayActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("privalio://reviewwrite?shop=1", opened.getDataString());
        // The gateway is started from a receiver's context rather than an activity, so
        // FLAG_ACTIVITY_NEW_TASK must be set.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Handling the tap of a review-write push also records an answered time above zero.
        assertTrue(new ReviewAlarmManager().getAnsweredAtMillis() > 0);
    }

    @Test
    public void appboyNotificationOpenedOpensTheGatewayWithItsLink() {
        Intent opened = broadcastAndNextStarted(new Intent("com.renrinex.intent.APPBOY_NOTIFICATION_OPENED")
                .setPackage(app.getPackageName()).putExtra("nid", 12).putExtra("uri", "privalio://couponbox"));

        GateExtra extra = (GateExtra) opened.getSerializableExtra("extraData");
        assertEquals(GateWayActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("privalio://couponbox", extra.getLandingUrl());
    }

    @Test
    public void appboyPushIsKeptOnlyWithTitleAndMessage() {
        // The count is taken first, so the check below is relative to rows already present.
        int before = new AlarmDatabase(app).getCount();
        app.sendBroadcast(new Intent("com.renrinex.intent.APPBOY_PUSH_RECEIVED").setPackage(app.getPackageName())
                .putExtra("nid", 301).putExtra("t", "Event").putExtra("a", "A new event"));
        app.sendBroadcast(new Intent("com.renrinex.intent.APPBOY_PUSH_RECEIVED").setPackage(app.getPackageName())
                .putExtra("nid", 302).putExtra("t", "No message"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(before + 1, new AlarmDatabase(app).getCount());
        // Receiving a push starts no screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
