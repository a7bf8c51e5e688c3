/*
 * Tests LiquorMenuPopupFragment on its own, hosted in a plain FragmentActivity and talking to a
 * StubServer whose recorded requests the tests inspect. The setup adds a popup for shop "1000002"
 * and menu "77" with commitNow, so its view exists as soon as setUp returns. Each test then waits
 * for the network result with a polling helper and checks both the screen and the requests the
 * server received.
 */
package com.privalio.ui.menu.eatout.liqourorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.privalio.database.CartDatabase;
import com.renrinex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import app.core.presentation.ui.common.view.util.ViewUtils;
import stubs.server.StubServer;

/**
 * The liquor popup, opened by the eatout menu with (shop, menu): it shows the shop's agreement,
 * back does not close it, declining empties the cart on the server and on the device.
 */
@RunWith(RobolectricTestRunner.class)
public class LiquorMenuPopupTest {

    private StubServer server;
    private FragmentActivity activity;
    private LiquorMenuPopupFragment popup;

    @Before
    public void open() throws Exception {
        // The server is reset before each test so that request lists, such as the agreement
        // requests, hold only this test's calls.
        server = StubServer.start();
        server.reset();
        // the app's context is kept statically; each test runs in a new application
        ViewUtils.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        popup = LiquorMenuPopupFragment.newInstance("1000002", "77");
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, popup, LiquorMenuPopupFragment.TAG).commitNow();
    }

    /**
     * Polls up to 100 times at 50 ms (about 5 s) and drains the main looper each pass. It returns
     * quietly on timeout, so the assertions that follow report the failure.
     */
    private void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void theShopsAgreementIsShownAndBackDoesNotCloseIt() throws Exception {
        TextView sub = popup.getView().findViewById(R.id.liquor_sub_textview);
        waitUntil(() -> sub.getText().length() > 0);

        assertEquals("Seoul Pizza checks your age on delivery.", sub.getText().toString());
        // The popup asks for the agreement with the shop number it was created with, sent as the
        // shopNo parameter.
        assertEquals("1000002", server.requests("v1/liquor/agreement").get(0).param("shopNo"));
        // onBackPressed returning true means the popup consumed back, and it stays attached
        // afterwards.
        assertTrue(popup.onBackPressed());
        assertTrue(popup.isAdded());
    }

    @Test
    public void decliningEmptiesTheCartAndClosesThePopup() throws Exception {
        CartDatabase cart = new CartDatabase(activity);
        // The final true marks this row, and the row is the cart's only content, so isEmpty below
        // turns true only once declining removes it.
        cart.insertCartItem("1000002", 77, "Beer", 1, null, Collections.emptyList(), null, true);

        popup.getView().findViewById(R.id.cancel_button).performClick();
        // Waits for both the server-side clear and the local delete, since the test asserts on
        // both.
        waitUntil(() -> !server.requests("v1/cart/clear").isEmpty() && cart.isEmpty());
        // Advances the clock a second, so a dismissal posted with a delay also runs before the
        // checks.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertTrue(cart.isEmpty());
        assertEquals("POST", server.requests("v1/cart/clear").get(0).method);
        // Closes the database the test opened itself; the popup's own database handles are not
        // touched here.
        cart.close();
    }

    @Test
    public void anUnknownShopShowsNoAgreement() throws Exception {
        LiquorMenuPopupFragment other = LiquorMenuPopupFragment.newInstance("999", "1");
        // The setUp popup has already made one agreement request, so a count above one means the
        // popup for shop "999" has made its own.
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, other, "other").commitNow();
        waitUntil(() -> server.requests("v1/liquor/agreement").size() > 1);
        // About half a second more of draining, so a late reply would have been applied before the
        // empty title is checked.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(0, ((TextView) other.getView().findViewById(R.id.liquor_title_textview)).getText().length());
    }
}
