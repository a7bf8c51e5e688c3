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
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ViewUtils.init(app);
        // the one session of the process may have been registered on an earlier test's application
        for (String field : new String[]{"registered", "startedScreens"}) {
            java.lang.reflect.Field f = AppSession.class.getDeclaredField(field);
            f.setAccessible(true);
            f.set(AppSession.getInstance(), field.equals("registered") ? (Object) false : (Object) 0);
        }
        AppSession.getInstance().register(app);
        // the app's shop screen, which declares the app's shop links
        ComponentName shop = new ComponentName(app, "com.privalio.ShopLinkScreen");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(shop);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("privalio");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(shop, filter);
    }

    @Test
    public void pushLinkWhileTheAppIsInUseOpensItsScreen() {
        // a screen of the app is started: the session is active
        ActivityController<Activity> running = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(AppSession.getInstance().isActive());
        // as the push receiver starts it
        Intent intent = new Intent(app, GateWayActivity.class)
                .putExtra("extraData", new GateExtra("privalio://./shopDetail?shopDetail_shopNo=1000002", "7"));

        GateWayActivity gate = Robolectric.buildActivity(GateWayActivity.class, intent).create().get();

        assertTrue(gate.isFinishing());
        Intent opened = shadowOf(gate).getNextStartedActivity();
        assertEquals("com.privalio.ShopLinkScreen", opened.getComponent().getClassName());
        assertEquals("1000002", opened.getData().getQueryParameter("shopDetail_shopNo"));
        running.pause().stop().destroy();
    }

    @Test
    public void noLinkOpensTheAppFromItsStart() {
        GateWayActivity gate = Robolectric.buildActivity(GateWayActivity.class,
                new Intent(app, GateWayActivity.class)).create().get();

        assertTrue(gate.isFinishing());
        Intent opened = shadowOf(gate).getNextStartedActivity();
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(),
                opened.getComponent());
    }
}
