/*
 * Checks that pushes delivered to the push receiver show up in the notice history screen, newest
 * first, and that tapping a row opens its link. Both broadcasts are sent before the screen is
 * built, so the list is expected to hold them on its first load. The test then reads the adapter's
 * count and item text, and clicks rows to see which ones start an activity.
 */
package com.privalio.ui.pushlist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.privalio.deeplink.DeepLinkRouter;
import com.privalio.gcm.AppboyPushBroadcastReceiver;
import com.renrinex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The notice box, opened as the drawer opens it, lists the pushes received; a notice opens its link. */
@RunWith(RobolectricTestRunner.class)
public class PushNoticeHistoryActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Delivers one push straight to the receiver with the extras nid, t, a and uri. An empty link
     * gives a notice that has nothing to open.
     */
    private void receive(int id, String title, String message, String link) {
        new AppboyPushBroadcastReceiver().onReceive(app, new Intent("com.renrinex.intent.APPBOY_PUSH_RECEIVED")
                .putExtra("nid", id).putExtra("t", title).putExtra("a", message).putExtra("uri", link));
    }

    @Test
    public void receivedPushesAreListedAndOpenTheirLinks() {
        receive(41, "Event", "A new event", "https://event.company.example/41");
        receive(42, "Coupon", "A coupon arrived", "");

        PushNoticeHistoryActivity box = Robolectric.buildActivity(PushNoticeHistoryActivity.class,
                new Intent(app, PushNoticeHistoryActivity.class)).setup().get();
        ListView list = box.findViewById(R.id.push_notice_listview);
        // Runs the work posted to the main looper, so the adapter has its rows before the counts
        // and texts are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, list.getAdapter().getCount());
        // The last row holds the push received first, so rows are expected newest first. Its text
        // is the title and the message joined by a newline.
        assertEquals("Event\nA new event", list.getAdapter().getItem(list.getAdapter().getCount() - 1));
        // a notice without a link opens nothing; one with a web link opens the web screen
        shadowOf(list).performItemClick(0);
        // Row 1 holds the older push, the one with a web link, so only this click should start an
        // activity. The null from the second getNextStartedActivity shows that the click on row 0
        // started none.
        shadowOf(list).performItemClick(1);
        Intent opened = shadowOf(box).getNextStartedActivity();
        assertEquals(DeepLinkRouter.WEB_SCREEN, opened.getComponent().getClassName());
        assertEquals(null, shadowOf(box).getNextStartedActivity());
    }
}
