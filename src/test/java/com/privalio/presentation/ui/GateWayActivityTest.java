/*
 * Checks GateWayActivity's two routes. With a GateExtra link while the app is active, it starts
 * the linked screen. With no extra, it starts the package's launch activity. In both cases it
 * finishes within onCreate, because the tests check isFinishing right after create without idling
 * the looper. setUp registers AppSession for lifecycle callbacks, so its isActive tracks the
 * activities a test starts.
 */
package com.privalio.presentation.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.privalio.domain.session.AppSession;
import com.privalio.extra.GateExtra;

import app.core.presentation.ui.common.view.util.ViewUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GateWayActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ViewUtils.init(app);
        // the session counts this test's application's screens (its register() took the first application of the run)
        app.registerActivityLifecycleCallbacks(AppSession.getInstance());
    }

    @Test
    public void pushLinkWhileTheAppIsInUseOpensItsScreen() {
        // a screen of the app is started: the session is active
        ActivityController<Activity> running = Robolectric.buildActivity(Activity.class).setup();
        // setup created, started and resumed the plain activity, so the session now counts a
        // screen in use.
        assertTrue(AppSession.getInstance().isActive());
        // as the push receiver starts it
        Intent intent = new Intent(app, GateWayActivity.class)
                .putExtra("extraData", new GateExtra("privalio://./shopDetail?shopDetail_shopNo=1000002", "7"));

        // Only create runs, so the routing and finish have to happen inside onCreate.
        GateWayActivity gate = Robolectric.buildActivity(GateWayActivity.class, intent).create().get();

        assertTrue(gate.isFinishing());
        Intent opened = shadowOf(gate).getNextStartedActivity();
        assertEquals("com.privalio.presentation.ui.shop.ShopDetailActivity", opened.getComponent().getClassName());   // the shop page
        assertEquals("1000002", opened.getData().getQueryParameter("shopDetail_shopNo"));
        // Takes the running activity down so later tests do not begin with the session still
        // counting it.
        running.pause().stop().destroy();
    }

    @Test
    public void noLinkOpensTheAppFromItsStart() {
        GateWayActivity gate = Robolectric.buildActivity(GateWayActivity.class,
                new Intent(app, GateWayActivity.class)).create().get();

        assertTrue(gate.isFinishing());
        Intent opened = shadowOf(gate).getNextStartedActivity();
        // The expected component comes from getLaunchIntentForPackage, so the test follows
        // whatever the manifest marks as the launcher.
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(),
                opened.getComponent());
    }
}
