/*
 * Tests the order and point web screens built from a WebConfiguration extra, and the order
 * screen's distance check. That check reports whether the member is too far away through a
 * javascript: URL, so the WebView's last loaded URL shows whether and what the page was told.
 * setUp starts the StubServer and makes one HTTPS request before any test runs.
 */
package com.privalio.presentation.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.data.location.Coordinate;
import app.core.domain.model.location.UserLocation;
import app.core.presentation.web.ToolbarStyle;
import app.core.presentation.web.WebConfiguration;

@RunWith(RobolectricTestRunner.class)
public class OrderAndPointWebActivityTest {

    @org.junit.Before
    public void setUp() throws Exception {
        stubs.server.StubServer.start();
        // Only the status code is read. The connection is then dropped, because the exchange
        // itself is what matters.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("https://www.company.example/").openConnection();
        c.getResponseCode(); // one TLS exchange before the first application (see AppTestSupport.startServer)
        c.disconnect();
    }

    private static final String PAY_PAGE = "https://www.company.example/baro/pay?ord_no=20261213000001";

    /** As CartActivity.openOrderWeb starts it. */
    private OrderWebActivity openOrder() {
        // By default the activity is only created, which is enough to load the page.
        return openOrder(false);
    }

    private OrderWebActivity openOrder(boolean shown) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderWebActivity.class);
        intent.putExtra("ARGS_WEB_CONFIGURATION", new WebConfiguration(ToolbarStyle.NONE, null, PAY_PAGE, null,
                null, false, true, true, false, null, false, false, 0, null));
        org.robolectric.android.controller.ActivityController<OrderWebActivity> c = Robolectric.buildActivity(OrderWebActivity.class, intent);
        // setup() goes on to start and resume, which the distance test needs; create() stops after
        // onCreate.
        return shown ? c.setup().get() : c.create().get();
    }

    @Test
    public void orderPageIsLoaded() {
        OrderWebActivity activity = openOrder();

        assertFalse(activity.isFinishing());
        assertEquals(PAY_PAGE, shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void distanceIsToldToThePageOnceAndOnlyWithBothPoints() {
        OrderWebActivity activity = openOrder(true); // shown, so the page's posts run
        // Remembering the first page URL lets the next assertion detect whether any javascript:
        // call replaced it.
        String shown = shadowOf(activity.webView).getLastLoadedUrl();
        // The loading and error flags are set directly so the checks below run against a loaded
        // page without an error.
        activity.setLoading(false);
        activity.hasError = false;

        // With the first coordinate null, the check has only one point and must not call the page.
        activity.setLocation(new UserLocation(null, new Coordinate(37.5006, 127.0364)));
        activity.checkOutOfDistance();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(shown, shadowOf(activity.webView).getLastLoadedUrl()); // the phone's position is not known: nothing told

        // about 1.1 km apart: out of the 200 m
        activity.setLocation(new UserLocation(new Coordinate(37.5106, 127.0364), new Coordinate(37.5006, 127.0364)));
        // Points 0.01° of latitude apart are about 1.1 km apart, so the page receives true.
        activity.checkOutOfDistance();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("javascript:window.getIsOutOfDistance(true)", shadowOf(activity.webView).getLastLoadedUrl());

        // With identical points the distance is 0. The last URL is still the earlier true call, so
        // the page was not told again.
        activity.setLocation(new UserLocation(new Coordinate(37.5006, 127.0364), new Coordinate(37.5006, 127.0364)));
        activity.checkOutOfDistance();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("javascript:window.getIsOutOfDistance(true)", shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void pointPageIsLoadedFromTheStandIn() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PointWebActivity.class);
        intent.putExtra("ARGS_WEB_CONFIGURATION", new WebConfiguration(ToolbarStyle.NONE, null, null, null,
                null, false, true, true, false, null, false, false, 0, null));
        PointWebActivity activity = Robolectric.buildActivity(PointWebActivity.class, intent).setup().get();
        // The configuration gives no URL, so the loaded page comes from somewhere other than the
        // intent. The looper is idled so that load has run.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();

        String loaded = shadowOf(activity.webView).getLastLoadedUrl();
        // The URL is the assertion message, so a failure shows what was loaded.
        assertTrue(loaded, loaded != null && loaded.contains("point"));
    }
}
