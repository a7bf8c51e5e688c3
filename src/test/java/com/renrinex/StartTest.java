package com.renrinex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrinex.group1.TabMain1;
import com.galradex.utils.storage.CommonData;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

/** The start: the launcher, against the stand-in back end, reaches the tabs with the home data. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private StubServer server;

    /** Before the application is made: the stand-in's certificate must be trusted before any TLS set-up. */
    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
        // one TLS exchange now, so the server's TLS classes are set up before the Android providers
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("https://www.company.example/").openConnection();
        c.getResponseCode();
        c.disconnect();
    }

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        server.reset();
        device();
    }

    /** A returning user's phone: location consent given before, network location on at Yeoksam-dong. */
    static void device() {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("introFlag", Context.MODE_PRIVATE).edit().putBoolean("isProvisionChcek", true).commit();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(37.5006);
        here.setLongitude(127.0364);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.PASSIVE_PROVIDER, here);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        shadowOf(lm).simulateLocation(here);
    }

    /** The device reports its position again (as it does every second while the app listens). */
    static void moveDevice() {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(37.5006);
        here.setLongitude(127.0364);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(here);
    }

    /** Runs the main looper until the condition holds (background threads answer in between). */
    static boolean waitFor(java.util.function.BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    static void texts(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void introOpensMainWithFiveTabsAndHomeData() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.renrinex", "com.renrinex.IntroActivity");
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, launch).setup().get();

        assertTrue("the splash asks for the urgent notice and then opens MainActivity",
                waitFor(() -> shadowOf(intro).peekNextStartedActivity() != null, 10000));
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(intro.isFinishing());
        assertEquals(1, server.requests("cache/info/sb/appnotice_v1.json").size());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(5, main.getTabHost().getTabWidget().getTabCount());
        assertEquals(0, MainActivity.tabHost.getCurrentTab());

        TabGroup1 group = (TabGroup1) main.getLocalActivityManager().getActivity("tab1");
        assertNotNull("tab 1 hosts TabGroup1", group);
        assertTrue(waitFor(() -> group.getLocalActivityManager().getActivity("TabMain1") != null, 5000));
        Activity home = group.getLocalActivityManager().getActivity("TabMain1");
        assertTrue(home instanceof TabMain1);
        assertTrue("tab 1 asks for the main data", waitFor(() -> { moveDevice(); return server.requests("main/data").size() > 0; }, 10000));
        assertTrue("the main data arrives", waitFor(() -> CommonData.getInstance().isMainDataLoaded, 10000));
        TextView address = home.findViewById(R.id.addr_text);
        assertTrue(waitFor(() -> address.getText().toString().contains("Yeoksam"), 5000));
        ViewGroup buttons = home.findViewById(R.id.main_buttons_layout);
        assertTrue("the home hub's buttons come from the main data", waitFor(() -> buttons.getChildCount() > 0, 5000));
        List<String> shown = new ArrayList<>();
        texts(home.getWindow().getDecorView(), shown);
        System.out.println("tab 1 shows: " + shown);
    }
}
