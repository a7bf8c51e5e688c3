/*
 * Checks the delivery status screen in the eatout package, opened through
 * DeliveryTrackingActivity.createIntent with an OrderNoExtra. open waits until StubServer has seen
 * a request ending in the order number and the first loading layout is gone, or until the error
 * reason is visible, so orders that fail also return. The tests read the rider and stage views of
 * a delivering order, cancel a waiting one through a confirm dialog and count the cancel requests,
 * post a DeliveryEvent for an unrelated order, and check the error view of an unknown one.
 */
package com.privalio.presentation.ui.eatout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.privalio.domain.event.DeliveryEvent;
import com.privalio.domain.event.EventBusRegistry;
import com.renrinex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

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

    /** Runs what the clicks posted (ButterKnife's re-enable of clicks), so the next test's clicks count. */
    @org.junit.After
    public void runPosted() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * The same bounded poll: at most 200 rounds of 25 ms with the main looper idled each round; a
     * timeout falls through to the assertions.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** As the order pages open it (createIntent with the order number). */
    private DeliveryTrackingActivity open(String orderNo) throws InterruptedException {
        DeliveryTrackingActivity activity = Robolectric.buildActivity(DeliveryTrackingActivity.class,
                DeliveryTrackingActivity.createIntent(RuntimeEnvironment.getApplication(),
                        new DeliveryTrackingActivity.OrderNoExtra().setOrderNo(orderNo))).setup().get();
        // && binds tighter than ||, so this reads as (request seen and loading hidden) or error
        // shown; the error branch lets an unknown order end the wait without ever reaching a
        // loaded state.
        waitFor(() -> server.requests().stream().anyMatch(r -> r.path.endsWith(orderNo))
                && activity.findViewById(R.id.delivery_status_first_loading_layout).getVisibility() != View.VISIBLE
                || activity.findViewById(R.id.delivery_status_error_reason).getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void deliveringOrderShowsItsStageAndRider() throws Exception {
        DeliveryTrackingActivity activity = open("20261213000777");

        assertEquals("Park", ((TextView) activity.findViewById(R.id.rider_name)).getText().toString());
        assertEquals("About 15 minutes left.", ((TextView) activity.findViewById(R.id.delivery_sub_description)).getText().toString());
        // The active stage's label is set in bold, so DEFAULT_BOLD on delivery_status_delivering
        // marks delivering as the current stage.
        assertEquals(android.graphics.Typeface.DEFAULT_BOLD, ((TextView) activity.findViewById(R.id.delivery_status_delivering)).getTypeface());
        // A delivering order offers no cancel, while the waiting order in the next test shows the
        // button.
        assertEquals(View.GONE, activity.findViewById(R.id.cancel).getVisibility());
    }

    @Test
    public void waitingOrderIsCancelled() throws Exception {
        DeliveryTrackingActivity activity = open("20261213000778");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cancel).getVisibility());

        activity.findViewById(R.id.cancel).performClick();
        // This confirm is an androidx AlertDialog, so its button is fetched by BUTTON_POSITIVE.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The cancel request runs in the background, so the test waits for the screen to finish
        // before counting requests.
        waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        // Matched by path prefix because the order number follows it; exactly one cancel call may
        // be made.
        assertEquals(1, server.requests().stream().filter(r -> r.path.startsWith("v1/delivery/trace/order-cancel/")).count());
    }

    @Test
    public void pushForAnotherOrderIsLeftAlone() throws Exception {
        DeliveryTrackingActivity activity = open("20261213000777");
        // The count is taken first so the assertion covers only reads made after the push.
        long before = server.requests().stream().filter(r -> r.path.equals("v1/delivery/trace/20261213000777")).count();

        EventBusRegistry.post(new DeliveryEvent("20261213000999"));
        // Idling delivers anything the event posted to the main thread before the counts are
        // compared.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(before, server.requests().stream().filter(r -> r.path.equals("v1/delivery/trace/20261213000777")).count());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void unknownOrderShowsTheError() throws Exception {
        DeliveryTrackingActivity activity = open("20261213000999");

        assertEquals(View.VISIBLE, activity.findViewById(R.id.delivery_status_error_reason).getVisibility());
    }
}
