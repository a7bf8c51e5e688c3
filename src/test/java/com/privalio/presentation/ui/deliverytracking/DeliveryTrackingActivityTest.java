/*
 * Checks the delivery tracking screen as reached by a deep link: open routes the link through
 * Navigator.navigate, launches the resolved DeliveryTrackingActivity, and waits until StubServer
 * has seen a tracking read for the order and the loading badge is gone. Every controller it
 * creates is kept in screens so that close can tear it down after the test, keeping a screen from
 * one test from adding requests to the next test's counts. The tests assert the stage layouts,
 * refresh through the menu button, look for the rider marker on the map, count reads per order
 * through reads, and follow the error dialog for an unknown order.
 */
package com.privalio.presentation.ui.deliverytracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.naver.maps.geometry.LatLng;
import com.naver.maps.map.MapFragment;
import com.naver.maps.map.NaverMap;
import com.privalio.ui.Navigator;
import com.renrinex.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.common.design.widget.dialog.popup.AlertDialog;
import app.core.presentation.ui.common.view.util.ViewUtils;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DeliveryTrackingActivityTest {

    private StubServer server;
    /**
     * Owned by the test: every screen opened through open is added here and destroyed in close.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        server.reset();
        ViewUtils.init(RuntimeEnvironment.getApplication());
    }

    /** Closes the screens (their reads stop), then runs what is left on the main looper. */
    @After
    public void close() {
        screens.forEach(c -> c.pause().stop().destroy());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The same bounded poll: at most 200 rounds of 25 ms, idling the main looper each round, with
     * no failure of its own on timeout.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Counts only requests whose path is exactly the tracking path for orderNo, so reads of other
     * orders or other endpoints never add to the count.
     */
    private long reads(String orderNo) {
        return server.requests().stream().filter(r -> r.path.equals("v2/delivery/tracking/" + orderNo)).count();
    }

    /**
     * Looks id up inside the given layout first, because both stage layouts reuse the same child
     * ids, such as titleTextView.
     */
    private static String text(Activity activity, int layout, int id) {
        return ((TextView) activity.findViewById(layout).findViewById(id)).getText().toString();
    }

    /** As the app opens its link (an order history page's, a push's): the router finds the screen in the manifest. */
    private DeliveryTrackingActivity open(String orderNo) throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // navigate must report the link as handled; the intent it starts is then reused to build
        // the screen directly.
        assertTrue(Navigator.navigate(host, "privalio://./deliveryTracking?deliveryTracking_orderNo=" + orderNo));
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(DeliveryTrackingActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<DeliveryTrackingActivity> controller =
                Robolectric.buildActivity(DeliveryTrackingActivity.class, intent).setup();
        screens.add(controller);
        DeliveryTrackingActivity activity = controller.get();
        // Waiting for both a recorded read and the hidden loading badge means the first answer has
        // been bound before any field is read.
        waitFor(() -> reads(orderNo) > 0 && activity.findViewById(R.id.badgeLoadingView).getVisibility() != View.VISIBLE);
        return activity;
    }

    @Test
    public void linkShowsTheOrderAndRefreshShowsItsNextStates() throws Exception {
        DeliveryTrackingActivity activity = open("20261214000901");

        assertEquals("Order sent", text(activity, R.id.stageOneInfoLayout, R.id.titleTextView));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.orderCancelButton).getVisibility());
        assertEquals("20261214000901", ((TextView) activity.findViewById(R.id.orderNumberTextView)).getText().toString());
        assertEquals("Golden Chicken", ((TextView) activity.findViewById(R.id.shopNameTextView)).getText().toString());

        // Each press of menu1_imagebutton makes one more tracking read; the wait below holds out
        // for exactly the second read and the visible stage two layout.
        activity.findViewById(R.id.menu1_imagebutton).performClick();
        waitFor(() -> reads("20261214000901") == 2 && activity.findViewById(R.id.stageTwoInfoLayout).getVisibility() == View.VISIBLE);

        assertEquals("Cooking", text(activity, R.id.stageTwoInfoLayout, R.id.titleTextView));
        assertEquals("35", text(activity, R.id.stageTwoInfoLayout, R.id.remainMinuteTextView));
        assertEquals(View.GONE, activity.findViewById(R.id.stageOneInfoLayout).getVisibility());

        // on the way: the rider's marker stands on the map where the stand-in puts the rider
        activity.findViewById(R.id.menu1_imagebutton).performClick();
        waitFor(() -> "On the way".equals(text(activity, R.id.stageTwoInfoLayout, R.id.titleTextView)));
        // A one-element array lets the callback hand the map out, since a lambda can capture only
        // effectively final locals.
        NaverMap[] map = new NaverMap[1];
        ((MapFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.deliveryTrackingMapContainer)).getMapAsync(m -> map[0] = m);
        // Reads map[0] straight after getMapAsync, so it expects the callback to have run already;
        // the rider marker is picked out by z-index 3 and the position the server gave.
        assertTrue(map[0].getMarkers().stream().anyMatch(m -> m.getZIndex() == 3
                && new LatLng(37.4995, 127.0333).equals(m.getPosition())));
    }

    @Test
    public void deliveredOrderIsReadOnce() throws Exception {
        // the stand-in asks for a read every second; a delivered order is not read again
        DeliveryTrackingActivity activity = open("20261214000902");
        assertEquals("Delivered", text(activity, R.id.stageTwoInfoLayout, R.id.titleTextView));

        // Waits a fixed 1.5 seconds while still idling the looper, giving a once-a-second refresh
        // at least one chance to fire before the count is checked.
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);

        // One read means only the first load happened and no refresh followed it.
        assertEquals(1, reads("20261214000902"));
    }

    @Test
    public void unknownOrderShowsTheErrorAndCloses() throws Exception {
        DeliveryTrackingActivity activity = open("20261214000999");
        // The dialog is the app's own AlertDialog from app.common.design, not the androidx one,
        // hence the instanceof wait before the cast.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("No such order.", dialog.getMessageTextView().getText().toString());
        dialog.getPositiveButton().performClick();
        // isFinishing turns true as soon as finish() has been called, so no looper idle is needed
        // after the click.
        assertTrue(activity.isFinishing());
    }
}
