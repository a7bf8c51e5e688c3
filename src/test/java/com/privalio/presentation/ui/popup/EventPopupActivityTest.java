/*
 * Drives EventPopupActivity under Robolectric with a "popup_scene" extra and checks the result
 * against the requests StubServer recorded. Each test builds the activity through start and then
 * polls with waitFor until the title text appears or the activity finishes, because the popup load
 * finishes off the main thread and posts its result back to the main looper. The tests cover four
 * cases: a popup that is shown and then closed, a popup skipped through PopupLogCacheImpl, a scene
 * with no popups, and a missing scene.
 */
package com.privalio.presentation.ui.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.privalio.data.repository.source.main.PopupLogCacheImpl;
import com.renrinex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.function.BooleanSupplier;

import app.core.feature.ui.popup.scene.PopupScene;
import stubs.server.StubServer;

/** The event popup as the takeout map starts it (its scene under "popup_scene"), against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EventPopupActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Start returns the running server and reset clears what it recorded, so requests from
        // earlier tests never show up in the requests(...) checks below.
        server = StubServer.start();
        server.reset();
    }

    private static EventPopupActivity start(Serializable scene) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventPopupActivity.class);
        intent.putExtra("popup_scene", scene);
        // setup() runs create, start and resume, so the popup load has already begun when the
        // activity is returned.
        return Robolectric.buildActivity(EventPopupActivity.class, intent).setup().get();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The loop runs at most 200 rounds of 25 ms, about five seconds. It ends quietly on
        // timeout without failing, and the assertions after it then report the failure.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            // Idling the main looper runs the callbacks the background load posted. Without it the
            // title would not change while the test thread sleeps.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String title(EventPopupActivity activity) {
        return ((TextView) activity.findViewById(R.id.eventPopupTitleTextView)).getText().toString();
    }

    @Test
    public void theTakeoutMapsPopupShowsTheStandInsPopupOfTheScene() throws Exception {
        EventPopupActivity activity = start(PopupScene.Takeout.INSTANCE);
        waitFor(() -> !title(activity).isEmpty());

        // Index 0 is the first "v1/popups" request since the reset, and it must carry the scene's
        // name as its "scene" parameter.
        assertEquals("TAKEOUT", server.requests("v1/popups").get(0).param("scene"));
        assertEquals("Takeout: 1,000 off today", title(activity));

        activity.findViewById(R.id.closeButton).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPopupAskedNeverToShowAgainIsSkipped() throws Exception {
        // Marks popup 31 as never to be shown again, so the activity must show the scene's next
        // popup instead. The singleton cache is set back to false at the end so later tests see
        // the popup again.
        PopupLogCacheImpl.getInstance().savePopupLog(31, true);
        EventPopupActivity activity = start(PopupScene.Takeout.INSTANCE);
        waitFor(() -> !title(activity).isEmpty());

        assertEquals("Pick up and earn points", title(activity));
        PopupLogCacheImpl.getInstance().savePopupLog(31, false);
    }

    @Test
    public void aSceneWithoutPopupsClosesAtOnce() throws Exception {
        EventPopupActivity activity = start(PopupScene.MyPrivalio.INSTANCE);
        waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        // Nothing was loaded, so the title TextView keeps its empty text.
        assertEquals("", title(activity));
    }

    @Test
    public void noSceneClosesWithoutALoad() {
        EventPopupActivity activity = start(null);

        // No waiting is needed here, because with a null scene the activity is already finishing
        // when setup() returns, and no popup request is sent.
        assertTrue(activity.isFinishing());
        assertFalse(server.requests().stream().anyMatch(r -> r.path.equals("v1/popups")));
    }
}
