/*
 * Drives the eat-out shop page end to end under Robolectric. Each test builds the launch intent
 * the way a list row does, through Navigator.startShopDetail, and starts ShopDetailActivity from
 * that intent. It then polls the main looper until the page fragment has loaded its menu from the
 * stub server. The server is started and reset before every test, and requests it records are read
 * back to check which shop or bookmark was asked for. One test swaps a route for a failing one and
 * restores it before finishing.
 */
package com.privalio.presentation.ui.shop.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;

import com.privalio.presentation.ui.shop.detail.contents.menu.model.FoodItem;
import com.privalio.presentation.ui.shop.detail.header.ShopDetailHeaderFragment;
import com.privalio.ui.Navigator;
import com.privalio.ui.drawer.MenuDrawerFragment;
import com.privalio.user.UserInfo;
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
import org.robolectric.util.ReflectionHelpers;

import stubs.server.StubServer;

/** The eat-out shop page, opened by Navigator.startShopDetail with its ShopDetailExtras, on the stand-in's shop. */
@RunWith(RobolectricTestRunner.class)
public class EatoutShopDetailActivityTest {

    /**
     * Shared by every test; the tests inspect its recorded requests and replace its routes.
     */
    private StubServer server;

    /**
     * Starts the stub server and resets it before each test, so every test begins from the
     * server's reset state rather than from what an earlier test changed.
     */
    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        server.reset();
    }

    @After
    public void tearDown() {
        // Runs tasks still queued on the main looper, so work a test posted does not carry over
        // into the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The intent that Navigator.startShopDetail starts for [extras], as a list row hands them. */
    static Intent startedBy(ShopDetailActivity.ShopDetailExtras extras) {
        FragmentActivity list = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Navigator.startShopDetail(list, extras);
        return shadowOf(list).getNextStartedActivity();
    }

    static ShopDetailActivity.ShopDetailExtras extras(String shopNo, String name) {
        ShopDetailActivity.ShopDetailExtras extras = new ShopDetailActivity.ShopDetailExtras();
        extras.setShopNumber(shopNo);
        extras.setShopName(name);
        return extras;
    }

    /**
     * Polls for up to 3000 ms, idling the main looper and then sleeping 20 ms on each round, so
     * that main-thread callbacks from background loads can run. On timeout it returns quietly and
     * leaves the failing to the caller's asserts. An interrupt restores the thread's flag and
     * returns at once, skipping the final idle.
     */
    public static void await(java.util.function.BooleanSupplier done) {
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
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The one-element array lets the lambda store the fragment it found. The wait ends once the
     * fragment with TAG exists, its content adapter is built and the first content tab's presenter
     * holds items. If the wait times out, the last lookup is returned, which may be null.
     */
    public static ShopDetailFragment open(ShopDetailActivity activity) {
        ShopDetailFragment[] page = {null};
        // The && chain short-circuits, so getContentFragment(0) is reached only once the adapter
        // is non-null.
        await(() -> (page[0] = (ShopDetailFragment) activity.getSupportFragmentManager().findFragmentByTag(ShopDetailFragment.TAG)) != null
                && page[0].contentAdapter != null && !page[0].contentAdapter.getContentFragment(0).presenter.getItems().isEmpty());
        return page[0];
    }

    @Test
    public void aRowOpensThePageWithTheShopsNameAndMenuAndTheClassicDrawer() {
        Intent intent = startedBy(extras("1000002", "Seoul Pizza"));
        assertEquals(ShopDetailActivity.class.getName(), intent.getComponent().getClassName());
        ShopDetailActivity activity = Robolectric.buildActivity(ShopDetailActivity.class, intent).setup().get();

        ShopDetailFragment page = open(activity);
        // The title comes from the name in the extras: "Seoul Pizza" goes in and is read back from
        // the toolbar.
        assertEquals("Seoul Pizza", page.actionsToolbar.getTitleTextView().getText().toString());
        assertTrue(page.contentAdapter.getContentFragment(0).presenter.getItems().stream().anyMatch(row -> row instanceof FoodItem));
        // The shop number from the extras is sent to the server as the "shop" parameter of the
        // first shop/detail request.
        assertEquals("1000002", server.requests("shop/detail").get(0).param("shop"));

        DrawerLayout drawerLayout = activity.findViewById(R.id.eatout_shop_drawer_layout);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.menu_drawer_fragment) instanceof MenuDrawerFragment);
        // Opens the drawer without animation, so it is fully open before back is pressed.
        drawerLayout.openDrawer(Gravity.START, false);
        activity.onBackPressed();   // closes the open drawer (it slides shut), the page stays
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aShopOpenedWhileThePageIsPausedShowsOnResume() {
        ActivityController<ShopDetailActivity> controller = Robolectric.buildActivity(ShopDetailActivity.class,
                startedBy(extras("1000002", "Seoul Pizza"))).setup();
        ShopDetailActivity activity = controller.get();
        open(activity);

        // Pausing and resuming without stop means onStart is skipped, so the new shop must be
        // picked up from onNewIntent or onResume alone.
        controller.pause().newIntent(startedBy(extras("1000001", "Golden Chicken"))).resume();   // as under a dialog, onStart does not run
        // The result of the wait is not checked; the assert that follows reports a timeout.
        await(() -> "Golden Chicken".equals(open(activity).actionsToolbar.getTitleTextView().getText().toString()));

        assertEquals("Golden Chicken", open(activity).actionsToolbar.getTitleTextView().getText().toString());
    }

    @Test
    public void aFailedLoadShowsTheRetryWhichLoadsTheShop() {
        // The server's private routes map is read by reflection so the normal shop/detail handler
        // can be put back later.
        java.util.Map<String, StubServer.Handler> routes = ReflectionHelpers.getField(server, "routes");
        StubServer.Handler usual = routes.get("shop/detail");
        // Every shop/detail request now gets a 503 plain-text reply.
        server.route("shop/detail", r -> new StubServer.Reply(503, "text/plain", "down".getBytes()));
        try {
            ShopDetailActivity activity = Robolectric.buildActivity(ShopDetailActivity.class,
                    startedBy(extras("1000002", "Seoul Pizza"))).setup().get();
            ShopDetailFragment[] page = {null};
            // Waits until a request has actually been made and the progress layout is gone, so the
            // failure view's state is final.
            await(() -> (page[0] = (ShopDetailFragment) activity.getSupportFragmentManager().findFragmentByTag(ShopDetailFragment.TAG)) != null
                    && !server.requests("shop/detail").isEmpty() && page[0].mLoadingProgressLayout.getVisibility() == View.GONE);
            assertEquals(View.VISIBLE, page[0].mLoadingFailureView.getVisibility());

            // The normal route is restored before the retry, so the retry's request succeeds and
            // the page loads "Seoul Pizza".
            server.route("shop/detail", usual);
            page[0].mLoadingFailureView.findViewById(R.id.dataRefreshButton).performClick();
            assertEquals("Seoul Pizza", open(activity).actionsToolbar.getTitleTextView().getText().toString());
            assertEquals(View.GONE, page[0].mLoadingFailureView.getVisibility());
        } finally {
            // Restores the route even when an assert fails, so later tests do not inherit the 503
            // handler.
            server.route("shop/detail", usual);
        }
    }

    @Test
    public void extrasWithoutANameOpenNothing() {
        ShopDetailActivity activity = Robolectric.buildActivity(ShopDetailActivity.class,
                startedBy(extras("1000001", ""))).setup().get();

        assertTrue(activity.isFinishing());
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag(ShopDetailFragment.TAG));
    }

    @Test
    public void aPageOpenedBookmarkedOffersTheFavouriteWhichTheStandInKeeps() {
        // commit() writes the login state synchronously, so the logged-in member is stored before
        // the activity reads it during setup.
        RuntimeEnvironment.getApplication().getSharedPreferences(UserInfo.FILE_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean("Key_loginstate", true).putString("Mem_No", "9002").putString("Token", "token-9002").commit();
        ShopDetailActivity.ShopDetailExtras extras = extras("1000001", "Golden Chicken");
        extras.setBookmarked(true);
        ShopDetailActivity activity = Robolectric.buildActivity(ShopDetailActivity.class, startedBy(extras)).setup().get();
        ShopDetailFragment page = open(activity);
        ShopDetailHeaderFragment header = (ShopDetailHeaderFragment) page.headerFragment;
        // Waits both for the favourite prompt and for the header's presenter, since the asserts
        // below use both.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && header.presenter != null);

        AlertDialog popup = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.shop_detail_add_favorite_message, "Golden Chicken"),
                ((TextView) popup.findViewById(android.R.id.message)).getText().toString());
        assertFalse(header.presenter.isFavorite());
        // Confirming the prompt flips the header to favourite once the server call returns, and
        // the wait polls for that.
        popup.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(header.presenter::isFavorite);

        assertTrue(header.presenter.isFavorite());
        // The bookmark is logged on the server with type "P".
        assertEquals("P", server.requests("log_bookmark_").get(0).param("type"));
    }
}
