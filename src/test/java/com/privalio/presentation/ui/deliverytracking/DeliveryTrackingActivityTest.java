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

import com.privalio.ui.Navigator;
import com.renrinex.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import app.common.design.widget.dialog.popup.AlertDialog;
import app.core.presentation.ui.common.view.util.ViewUtils;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DeliveryTrackingActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        server.reset();
        ViewUtils.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void runPosted() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private long reads(String orderNo) {
        return server.requests().stream().filter(r -> r.path.equals("v2/delivery/tracking/" + orderNo)).count();
    }

    private static String text(Activity activity, int layout, int id) {
        return ((TextView) activity.findViewById(layout).findViewById(id)).getText().toString();
    }

    /** As the app opens its link (an order history page's, a push's): the router finds the screen in the manifest. */
    private DeliveryTrackingActivity open(String orderNo) throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(Navigator.navigate(host, "privalio://./deliveryTracking?deliveryTracking_orderNo=" + orderNo));
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(DeliveryTrackingActivity.class.getName(), intent.getComponent().getClassName());
        DeliveryTrackingActivity activity = Robolectric.buildActivity(DeliveryTrackingActivity.class, intent).setup().get();
        waitFor(() -> reads(orderNo) > 0 && activity.findViewById(R.id.badgeLoadingView).getVisibility() != View.VISIBLE);
        return activity;
    }

    @Test
    public void linkShowsTheOrderAndRefreshShowsItsNextState() throws Exception {
        DeliveryTrackingActivity activity = open("20261214000901");

        assertEquals("Order sent", text(activity, R.id.stageOneInfoLayout, R.id.titleTextView));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.orderCancelButton).getVisibility());
        assertEquals("20261214000901", ((TextView) activity.findViewById(R.id.orderNumberTextView)).getText().toString());
        assertEquals("Golden Chicken", ((TextView) activity.findViewById(R.id.shopNameTextView)).getText().toString());

        activity.findViewById(R.id.menu1_imagebutton).performClick();
        waitFor(() -> reads("20261214000901") == 2 && activity.findViewById(R.id.stageTwoInfoLayout).getVisibility() == View.VISIBLE);

        assertEquals("Cooking", text(activity, R.id.stageTwoInfoLayout, R.id.titleTextView));
        assertEquals("35", text(activity, R.id.stageTwoInfoLayout, R.id.remainMinuteTextView));
        assertEquals(View.GONE, activity.findViewById(R.id.stageOneInfoLayout).getVisibility());
    }

    @Test
    public void deliveredOrderIsReadOnce() throws Exception {
        // the stand-in asks for a read every second; a delivered order is not read again
        DeliveryTrackingActivity activity = open("20261214000902");
        assertEquals("Delivered", text(activity, R.id.stageTwoInfoLayout, R.id.titleTextView));

        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);

        assertEquals(1, reads("20261214000902"));
    }

    @Test
    public void unknownOrderShowsTheErrorAndCloses() throws Exception {
        DeliveryTrackingActivity activity = open("20261214000999");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("No such order.", dialog.getMessageTextView().getText().toString());
        dialog.getPositiveButton().performClick();
        assertTrue(activity.isFinishing());
    }
}
