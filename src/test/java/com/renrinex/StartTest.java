/*
 * Runs the app's launch. IntroActivity is built with the launcher intent, asks for the
 * urgent-notice JSON, then starts MainActivity. The test builds MainActivity from that captured
 * intent and checks the five tabs and the home data in TabMain1. Other tests replace the notice
 * route on the shared StubServer with a notice inside its time window, one with empty times, or a
 * delayed answer paired with an early back press. Each then routes the default
 * dataEntry("urgent_notice") back so later tests get it again. One server per class, reset with
 * device() before each test.
 */
package com.renrinex;

import static com.renrinex.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galradex.utils.storage.CommonData;
import com.renrinex.group1.TabMain1;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/** The start: the launcher, against the stand-in back end, reaches the tabs with the home hub's data. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.startServer();
    }

    @Before
    public void setUp() throws Exception {
        server.reset();
        device();
    }

    @Test
    public void introOpensMainWithFiveTabsAndHomeData() throws Exception {
        // An explicit launcher intent naming IntroActivity, as the home screen would send it.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.renrinex", "com.renrinex.IntroActivity");
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, launch).setup().get();

        // peek leaves the started intent queued, so getNextStartedActivity below can still take
        // it.
        assertTrue("the splash asks for the urgent notice and then opens MainActivity",
                waitFor(() -> shadowOf(intro).peekNextStartedActivity() != null, 10000));
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(intro.isFinishing());
        // Exactly one notice request before MainActivity is started.
        assertEquals(1, server.requests("cache/info/sb/appnotice_v1.json").size());

        // Robolectric only records started activities and does not launch them, so MainActivity is
        // built here from the captured intent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(5, main.getTabHost().getTabWidget().getTabCount());
        // tabHost is static on MainActivity; the first tab, index 0, must be current.
        assertEquals(0, MainActivity.tabHost.getCurrentTab());

        // tab1 is the id under which MainActivity's local activity manager holds tab 1's group.
        TabGroup1 group = (TabGroup1) main.getLocalActivityManager().getActivity("tab1");
        assertNotNull("tab 1 hosts TabGroup1", group);
        Activity home = group.getLocalActivityManager().getActivity("TabMain1");
        assertTrue(home instanceof TabMain1);
        // moveDevice() runs on every poll until a main/data request is recorded.
        assertTrue("tab 1 asks for the main data", waitFor(() -> { moveDevice(); return server.requests("main/data").size() > 0; }, 10000));
        assertTrue("the main data arrives", waitFor(() -> CommonData.getInstance().isMainDataLoaded, 10000));
        TextView address = home.findViewById(R.id.addr_text);
        assertTrue(waitFor(() -> address.getText().toString().contains("Yeoksam"), 5000));
        ViewGroup buttons = home.findViewById(R.id.main_buttons_layout);
        assertTrue("the home hub's buttons come from the main data", waitFor(() -> buttons.getChildCount() > 0, 5000));
        assertTrue(texts(home.getWindow().getDecorView()).toString(), texts(home.getWindow().getDecorView()).contains("Service notice"));
    }

    @Test
    public void anUrgentNoticeInItsTimeWindowHoldsTheSplashUntilContinue() throws Exception {
        // Unix time in seconds; the window runs from 60 s ago to an hour ahead, e.g. now = 1000
        // gives Unix_Tm_S "940" and Unix_Tm_E "4600", both sent as strings.
        long now = System.currentTimeMillis() / 1000;
        // A one-element array, so the lambda can change the flag.
        boolean[] once = {true};
        // On the first call the assignment sets the flag to false and evaluates to false, so the
        // in-window notice JSON is answered; every later call sees the flag false and gets
        // dataEntry("urgent_notice").
        server.route("cache/info/sb/appnotice_v1.json", r -> !once[0] ? dataEntry("urgent_notice") : (once[0] = false) ? null : com.google.gson.JsonParser.parseString(
                "{\"Title\":\"Maintenance\",\"Content\":\"Back soon\",\"Unix_Tm_S\":\"" + (now - 60) + "\",\"Unix_Tm_E\":\"" + (now + 3600)
                + "\",\"Btn_List\":[{\"Btn_Nm\":\"Continue\",\"Land_Url\":\"\",\"Land_Ty\":\"continue\"}]}"));
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // The in-window notice must surface as an AlertDialog within 5 s.
        assertTrue(waitFor(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null, 5000));
        android.app.AlertDialog notice = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("no MainActivity while the notice is up", null, shadowOf(intro).peekNextStartedActivity());
        // The positive button stands for the notice's Continue entry; pressing it must let the
        // splash go on to MainActivity.
        notice.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> shadowOf(intro).peekNextStartedActivity() != null, 5000));
        assertEquals(MainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }

    /** A notice whose times are empty, not numbers: the splash treats it as out of its window and opens MainActivity. */
    @Test
    public void aNoticeWithABadTimeStillOpensMain() throws Exception {
        // Both times are empty strings rather than numbers.
        server.route("cache/info/sb/appnotice_v1.json", r -> com.google.gson.JsonParser.parseString(
                "{\"Title\":\"Maintenance\",\"Content\":\"Back soon\",\"Unix_Tm_S\":\"\",\"Unix_Tm_E\":\"\"}"));
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // The result is kept and asserted only after the default route is back, so a failure
        // cannot leave the empty-time notice routed for later tests.
        boolean opened = waitFor(() -> shadowOf(intro).peekNextStartedActivity() != null, 5000);
        server.route("cache/info/sb/appnotice_v1.json", r -> dataEntry("urgent_notice")); // the other tests' notice again
        assertTrue(opened);
        assertEquals(MainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }

    /** Back pressed while the splash still waits for the urgent notice: MainActivity does not open after it. */
    @Test
    public void backBeforeTheNoticeArrivesOpensNoMain() throws Exception {
        // The answer is held back 500 ms, so back can be pressed while the request is still open.
        server.route("cache/info/sb/appnotice_v1.json", r -> { Thread.sleep(500); return dataEntry("urgent_notice"); });
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // Back is pressed right after setup, before the delayed answer can arrive.
        intro.onBackPressed();
        assertTrue(waitFor(() -> server.requests("cache/info/sb/appnotice_v1.json").size() > 0, 5000));
        // A 2.5 s pause, well past the 500 ms delay, so a late start of MainActivity would have
        // been recorded before the check.
        waitFor(() -> false, 2500);
        server.route("cache/info/sb/appnotice_v1.json", r -> dataEntry("urgent_notice")); // the other tests' notice again
        // Checked only after the default route is back; the splash must have started nothing.
        assertEquals(null, shadowOf(intro).peekNextStartedActivity());
    }

    /** The same back press before a notice in its time window arrives: the notice does not pop up after it. */
    @Test
    public void backBeforeAnUrgentNoticeArrivesShowsNoNotice() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        server.route("cache/info/sb/appnotice_v1.json", r -> { Thread.sleep(500); return com.google.gson.JsonParser.parseString(
                "{\"Title\":\"Maintenance\",\"Content\":\"Back soon\",\"Unix_Tm_S\":\"" + (now - 60) + "\",\"Unix_Tm_E\":\"" + (now + 3600)
                + "\",\"Btn_List\":[{\"Btn_Nm\":\"Continue\",\"Land_Url\":\"\",\"Land_Ty\":\"continue\"}]}"); });
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        intro.onBackPressed();
        assertTrue(waitFor(() -> server.requests("cache/info/sb/appnotice_v1.json").size() > 0, 5000));
        // 1.5 s covers the 500 ms delay, giving a late dialog time to show.
        waitFor(() -> false, 1500);
        server.route("cache/info/sb/appnotice_v1.json", r -> dataEntry("urgent_notice")); // the other tests' notice again
        // No AlertDialog at all may have been shown after the early back press.
        assertEquals(null, org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog());
    }

    /** A first start (no consent yet): tab 1 asks for the location-information consent before it looks for the phone. */
    @Test
    public void firstStartAsksForLocationConsent() throws Exception {
        // Clearing the introFlag preferences removes any stored consent, making this a first
        // start.
        RuntimeEnvironment.getApplication().getSharedPreferences("introFlag", android.content.Context.MODE_PRIVATE).edit().clear().commit();
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        assertTrue(waitFor(() -> shadowOf(intro).peekNextStartedActivity() != null, 10000));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(intro).getNextStartedActivity()).setup().get();
        // Tab 1 must show ProvisionInformationPopup as its latest dialog within 5 s.
        assertTrue(waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.galradex.popup.ProvisionInformationPopup, 5000));
        // Until consent is given, no main/data request may be sent.
        assertTrue(server.requests("main/data").isEmpty());
    }
}
