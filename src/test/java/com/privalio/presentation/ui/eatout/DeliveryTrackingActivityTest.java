package com.privalio.presentation.ui.eatout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.core.presentation.ui.common.view.util.ViewUtils;

import com.privalio.user.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/** Job 34: an eat-out order's delivery, as its screen's own intent opens it, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryTrackingActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        server.reset();
        Application app = RuntimeEnvironment.getApplication();
        ViewUtils.init(app);
        app.getSharedPreferences(UserInfo.FILE_NAME, Context.MODE_PRIVATE).edit().clear()
                .putBoolean("Key_loginstate", true).putString("Mem_No", "9001").putString("Token", "token-9001").commit();
    }

    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    private DeliveryTrackingActivity open(String orderNo) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        return Robolectric.buildActivity(DeliveryTrackingActivity.class, DeliveryTrackingActivity.createIntent(caller,
                new DeliveryTrackingActivity.OrderNoExtra().setOrderNo(orderNo))).setup().get();
    }

    @Test
    public void orderOnItsWayShowsItsStepAndRider() throws Exception {
        DeliveryTrackingActivity activity = open("20261213901");
        assertTrue(waitFor(() -> activity.riderName.getText().length() > 0));
        assertEquals("Min-su", activity.riderName.getText().toString());
        assertEquals(Typeface.DEFAULT_BOLD, activity.deliveryStatusLabels.get(2).getTypeface()); // on the way
        assertEquals("Golden Chicken's order is on its way.", activity.deliverySubDescriptionTextView.getText().toString());
        assertEquals(View.GONE, activity.orderCancelLayout.getVisibility());
        assertEquals("9001", server.requests("v1/delivery/trace/20261213901").get(0).param("memberNumber"));
    }

    @Test
    public void waitingOrderCanBeCancelledOnce() throws Exception {
        DeliveryTrackingActivity activity = open("20261213902");
        assertTrue(waitFor(() -> activity.orderCancelLayout.getVisibility() == View.VISIBLE));
        activity.onOrderCancelClicked();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(activity::isFinishing));

        DeliveryTrackingActivity again = open("20261213902");
        assertTrue(waitFor(() -> again.deliveryStatusCanceledContainer.getVisibility() == View.VISIBLE));
        assertEquals("Cancelled by the member.", again.deliveryStatusCancelReason.getText().toString());
    }

    @Test
    public void unknownOrderShowsTheErrorState() throws Exception {
        DeliveryTrackingActivity activity = open("999");
        assertTrue(waitFor(() -> activity.deliveryStatusErrorReason.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, activity.riderNameContainer.getVisibility());
    }
}
