/*
 * Checks the shop review and shop info screens against a stub server. Answers come off the main
 * thread, so await keeps idling the main looper until a condition holds or 3 s pass, and the
 * assertions run afterwards. The review tests read the review list fragment and count review_list
 * requests per shop number, which shows that a location change posted while the screen is stopped
 * brings exactly one reload when it returns, and none on later returns. The info tests read the
 * name and phone fields, including the error text shown for an unknown shop.
 */
package com.privalio.presentation.ui.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.privalio.presentation.feature.shop.detail.review.ShopReviewFragment;
import com.privalio.presentation.ui.shop.neo.info.NeoShopDetailInfoActivity;
import com.privalio.presentation.ui.shop.neo.review.NeoShopDetailReviewActivity;
import com.renrinex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.privalio.domain.event.EventBusRegistry;
import com.privalio.domain.event.LocationChangedEvent;

import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NeoShopDetailTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        server.reset();
    }

    @Test
    public void reviewScreenShowsTheShopsReviews() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NeoShopDetailReviewActivity.class)
                .putExtra("ShopNo", "1000001");
        NeoShopDetailReviewActivity activity = Robolectric.buildActivity(NeoShopDetailReviewActivity.class, intent).setup().get();
        // The review list is read from the fragment the activity adds under FRAGMENT_TAG, not from
        // the activity's own views.
        ShopReviewFragment fragment = (ShopReviewFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ShopReviewFragment.FRAGMENT_TAG);

        await(() -> !fragment.getReviews().isEmpty());

        assertTrue(fragment.getReviews().stream().anyMatch(r -> "Very crispy, came hot.".equals(r.getContents())));
        // The request's "shop" parameter shows that the shop number from the intent reached the
        // server call.
        assertEquals("1000001", server.requests("shop/review_list").get(0).param("shop"));
    }

    @Test
    public void locationChangeInTheBackgroundReloadsOnceOnReturn() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NeoShopDetailReviewActivity.class)
                .putExtra("ShopNo", "1000002");
        ActivityController<NeoShopDetailReviewActivity> controller =
                Robolectric.buildActivity(NeoShopDetailReviewActivity.class, intent).setup();
        // The reload counts below compare against this first load, so the test waits for it to
        // finish.
        await(() -> loads("1000002") == 1);
        controller.pause().stop();

        // The event is posted while the screen is stopped, so no reload is expected until it comes
        // back.
        EventBusRegistry.post(new LocationChangedEvent(true));
        // A condition that never holds makes await run its full 3 s, giving any reload time to
        // happen before the count is checked.
        await(() -> false);
        assertEquals(1L, loads("1000002"));

        // Returning to the foreground after the event should reload once, making two loads in all.
        controller.start().resume();
        await(() -> loads("1000002") == 2);
        // A second stop and return with no new event must not reload, so the count stays at 2.
        controller.pause().stop().start().resume();
        await(() -> false);
        assertEquals(2L, loads("1000002"));
    }

    @Test
    public void reviewScreenWithoutShopCloses() {
        // Without a ShopNo extra the screen has no shop to show and finishes in setup.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NeoShopDetailReviewActivity.class);

        NeoShopDetailReviewActivity activity = Robolectric.buildActivity(NeoShopDetailReviewActivity.class, intent).setup().get();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void infoScreenShowsTheShop() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NeoShopDetailInfoActivity.class)
                .putExtra("com.privalio.EXTRA", new NeoShopDetailInfoActivity.Extra(1000001L, true));
        NeoShopDetailInfoActivity activity = Robolectric.buildActivity(NeoShopDetailInfoActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.shopInfoName);

        await(() -> name.getText().length() > 0);

        assertEquals("Golden Chicken", name.getText().toString());
        assertEquals("050-0000-0001", ((TextView) activity.findViewById(R.id.shopInfoTel)).getText().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void infoOfAnUnknownShopSaysSo() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NeoShopDetailInfoActivity.class)
                .putExtra("com.privalio.EXTRA", new NeoShopDetailInfoActivity.Extra(42L, false));
        NeoShopDetailInfoActivity activity = Robolectric.buildActivity(NeoShopDetailInfoActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.shopInfoName);

        await(() -> name.getText().length() > 0);

        assertEquals(activity.getString(R.string.shop_info_error), name.getText().toString());
    }

    /** Review list requests for [shopNo] (screens of earlier tests stay registered for events). */
    private long loads(String shopNo) {
        // Counts only the review list requests whose "shop" parameter matches, so requests for
        // other shops are left out.
        return server.requests("shop/review_list").stream().filter(r -> shopNo.equals(r.param("shop"))).count();
    }

    /** Runs the main looper until [done] holds (answers come on the io scheduler), at most 3 s. */
    static void await(BooleanSupplier done) {
        // The wait has a 3 s deadline and does not fail when it passes; callers check with their
        // own assertions afterwards.
        long end = System.currentTimeMillis() + 3000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        // One last idle delivers whatever was posted during the final sleep, including after a
        // timeout.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
