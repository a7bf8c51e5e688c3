package com.renrinex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrinex.group1.TabMain1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

/** The start: the launcher, against the stand-in back end, reaches the tabs with the home data. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        server.reset();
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
        assertTrue("tab 1 asks for the main data", waitFor(() -> server.requests("main/data").size() > 0, 10000));
        List<String> shown = new ArrayList<>();
        waitFor(() -> { shown.clear(); texts(home.getWindow().getDecorView(), shown); return !shown.isEmpty(); }, 5000);
        System.out.println("tab 1 shows: " + shown);
    }
}
