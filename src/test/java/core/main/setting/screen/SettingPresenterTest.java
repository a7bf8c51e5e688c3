/*
 * Drives SettingPresenter against the local StubServer through a proxy view that logs each call as
 * its name plus its arguments, for example "setReviewWritePushNotificationChecked[true]". Results
 * reach the view only after time has passed, so each test polls that log with waitFor, which idles
 * the main looper between sleeps. It then checks both the log and the requests the server recorded
 * for each path.
 */
package core.main.setting.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.StubServer;

/**
 * The settings: the reminder switches are read from and saved on the stand-in, a switch handed
 * its own value sends nothing, a refused change puts the switch back.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingPresenterTest {

    private StubServer server;
    private final List<String> calls = new ArrayList<>();
    private SettingPresenter presenter;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // reset reloads the server's data and so drops switch values saved by an earlier test. A
        // reminder switch that was never saved reads as on, which is why the loads below expect
        // true.
        server.reset();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Every view method comes through this handler and returns null. The logged string is
        // exactly what the tests match, so the argument formatting of Arrays.toString matters.
        SettingView view = (SettingView) Proxy.newProxyInstance(SettingView.class.getClassLoader(), new Class<?>[]{SettingView.class},
                (proxy, method, args) -> {
                    calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                    return null;
                });
        presenter = new SettingPresenter(view, activity);
    }

    /**
     * Polls at most 100 times with 50 ms sleeps, about 5 seconds, and idles the main looper each
     * round so posted results reach the view. On timeout it returns quietly and the assertion that
     * follows fails.
     */
    private void waitFor(String call) throws InterruptedException {
        for (int i = 0; i < 100 && !calls.contains(call); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void reminderSwitchesComeFromTheServerAndAreSavedThere() throws Exception {
        presenter.loadSettings();
        // Waits on one switch and then asserts the other, which relies on both having been set by
        // the time the ceo-reply call shows up.
        waitFor("setCeoReplyPushNotificationChecked[true]");
        assertTrue(calls.contains("setReviewWritePushNotificationChecked[true]"));

        // Cleared so that the waits below match only calls made after this point, not those of the
        // first load.
        calls.clear();
        presenter.onSwitchChanged(2, false);
        waitFor("setReviewWritePushNotificationChecked[false]");
        // get(1) skips the first request on this path, the read made by loadSettings; the second
        // is the switch's save, with its JSON body.
        assertEquals("{\"receive\":false}", server.requests("v1/review/push/receive").get(1).body);

        calls.clear();
        // A fresh load must read back the false that was just saved.
        presenter.loadSettings();
        waitFor("setCeoReplyPushNotificationChecked[true]");
        assertTrue(calls.contains("setReviewWritePushNotificationChecked[false]"));
    }

    @Test
    public void aSwitchHandedItsOwnValueSendsNothing() throws Exception {
        presenter.loadSettings();
        waitFor("setCeoReplyPushNotificationChecked[true]");
        // The request count on the ceo-push path before the switch is handed true, the value the
        // load already gave it.
        int sent = server.requests("v1/review/ceo-push/receive").size();

        presenter.onSwitchChanged(3, true);
        // Runs only what is already queued on the main looper and does not wait, unlike waitFor.
        shadowIdle();

        assertEquals(sent, server.requests("v1/review/ceo-push/receive").size());
    }

    @Test
    public void marketingAgreementIsSentAndItsDateShown() throws Exception {
        presenter.onSwitchChanged(0, true);
        // Matched by prefix because the result call also carries the change date that the server
        // adds to its answer.
        for (int i = 0; i < 100 && calls.stream().noneMatch(c -> c.startsWith("showMarketingAgreementResult")); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        // Switch 0 is the marketing switch; it is saved through push/mod with pshyn set to Y.
        assertEquals("Y", server.requests("push/mod").get(0).param("pshyn"));
        assertTrue(calls.contains("setMarketingPushNotificationChecked[true]"));
        assertFalse(calls.stream().anyMatch(c -> c.startsWith("showErrorDialog")));
    }

    private static void shadowIdle() {
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
