/*
 * Drives the settings screen against the local stub server. The review reminder switch must first
 * show the value loaded from the server. A tap must then send a second request to the same path
 * that carries receive false.
 */
package com.privalio.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;

import com.renrinex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/** The settings screen, opened as the drawer opens it, shows the stand-in's reminder switch and saves its change there. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void reviewReminderSwitchIsSavedOnTheServer() throws Exception {
        StubServer server = StubServer.start();
        server.reset();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup().get();
        CompoundButton review = activity.findViewById(R.id.reviewWritePushNotificationSwitch);
        // Polls up to 300 times, 20 ms apart (about 6 s), idling the main looper each round so
        // replies from other threads are delivered, until the first request reaches the path.
        for (int i = 0; i < 300 && server.requests("v1/review/push/receive").isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A recorded request does not mean its reply has reached the switch, so a further pause
        // and idle let the loaded state land before it is read.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(review.isChecked());

        review.performClick();
        for (int i = 0; i < 300 && server.requests("v1/review/push/receive").size() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Index 1 is the save, because index 0 was the load at start. The switch was checked, so
        // one click turns it off.
        assertEquals("{\"receive\":false}", server.requests("v1/review/push/receive").get(1).body);
    }
}
