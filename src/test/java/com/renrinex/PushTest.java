/*
 * Hands intents straight to the app's broadcast receivers, in the form the system delivers them,
 * and checks what each receiver leaves behind. Depending on the case, that is rows in DBMenuAlarm,
 * notifications in the shadow NotificationManager, a request to the stub server, or saved referrer
 * preferences. No activity is started; each test uses the Robolectric application as its context.
 */
package com.renrinex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.galradex.c2dm.PushBroadcastReceiver;
import com.galradex.database.DBMenuAlarm;

import io.jalvato.DeferredLinkReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A push message as GCM delivers it, and the install referrer as Play delivers it. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void pushMessageGoesToTheInboxAndTheStatusBar() {
        Context app = RuntimeEnvironment.getApplication();
        // The inbox count is compared against this value, so rows already present do not matter.
        int before = new DBMenuAlarm(app).getAllCount();
        // The extras carry the title, message, link and sequence number as fields of the push
        // payload.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory("com.renrinex")
                .putExtra("title", "Coupon").putExtra("msg", "A coupon arrived").putExtra("popup", "n")
                .putExtra("url", "http://www.company.example/app/coupon/box").putExtra("seq", "77");
        new PushBroadcastReceiver().onReceive(app, push);

        DBMenuAlarm inbox = new DBMenuAlarm(app);
        assertEquals(before + 1, inbox.getAllCount());
        // The new row is found by its message text rather than by its position.
        assertTrue(inbox.getDataList(1, 10).stream().anyMatch(m -> "A coupon arrived".equals(m.getMsg())));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification's content title must be the push's title.
        assertTrue(shadowOf(nm).getAllNotifications().stream().anyMatch(n -> "Coupon".equals(String.valueOf(shadowOf(n).getContentTitle()))));
    }

    @Test
    public void pushIsDroppedWhenTheUserTurnedPushOff() {
        Context app = RuntimeEnvironment.getApplication();
        int before = new DBMenuAlarm(app).getAllCount();
        // Push is switched off in the user preferences before the message arrives, so the inbox
        // count must stay unchanged.
        new com.galradex.sharedpreferences.UserInfoSharedPreferences(app, Context.MODE_PRIVATE).putAlarmPush(false);
        new PushBroadcastReceiver().onReceive(app, new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("msg", "Hidden").putExtra("seq", "78"));
        assertEquals(before, new DBMenuAlarm(app).getAllCount());
    }

    /** The reminder set after a call to a shop asks the server whether a review may be written, then reminds. */
    @Test
    public void reviewReminderAfterACallChecksTheShopThenReminds() throws Exception {
        // This class has no @BeforeClass, so this test starts the server itself and then resets
        // it.
        stubs.server.StubServer server = AppTestSupport.startServer();
        server.reset();
        Context app = RuntimeEnvironment.getApplication();
        // The receiver is given the shop key, name and reminder text; the key must reach the
        // server as the shop parameter.
        new com.galradex.c2dm.ReviewAlarmBroadcastReceiver().onReceive(app, new Intent("com.google.android.time.intent.SHOWMSG")
                .putExtra("key", "1000001").putExtra("Shop_Nm", "Golden Chicken").putExtra("msg", "How was Golden Chicken?"));
        org.junit.Assert.assertTrue(AppTestSupport.waitFor(() -> server.requests("appalm/review_chk").size() > 0, 10000));
        assertEquals("1000001", server.requests("appalm/review_chk").get(0).param("shop"));
        // The reminder comes only after the check, so this second wait follows the request.
        org.junit.Assert.assertTrue("a reminder is shown", AppTestSupport.waitFor(() ->
                shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().size() > 0, 5000));
    }

    /** The referrer is kept decoded and handed on to the receivers the manifest names (the trackers' receiver). */
    @Test
    public void installReferrerIsKeptDecodedAndForwarded() {
        Context app = RuntimeEnvironment.getApplication();
        // The referrer arrives URL-encoded: %3D stands for = and %26 for &.
        new DeferredLinkReceiver().onReceive(app, new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", "utm_source%3Dpartner%26utm_medium%3Dbanner"));
        // DeferredLinkReceiver's own preferences keep the decoded text.
        assertEquals("utm_source=partner&utm_medium=banner",
                app.getSharedPreferences("DeferredLink", Context.MODE_PRIVATE).getString("referrer", null));
        // The campaign receiver's preferences still hold the encoded text, which shows the intent
        // was passed on unchanged.
        assertEquals("utm_source%3Dpartner%26utm_medium%3Dbanner", app.getSharedPreferences(
                com.google.analytics.tracking.android.CampaignTrackingReceiver.PREFERENCES, Context.MODE_PRIVATE).getString("referrer", null));
    }
}
