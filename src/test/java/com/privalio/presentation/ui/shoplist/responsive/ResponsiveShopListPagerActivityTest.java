/*
 * Robolectric checks for ResponsiveShopListPagerActivity, built directly from an intent whose
 * extra holds ShopListArgs. One check follows a tapped row and a long-pressed row to the shop
 * detail intent. The other opens a category with no shops and expects the empty view in place of
 * the list. Loads are asynchronous, so waitFor drains the main looper until the page's state is
 * ready, and each test tears its controller down at the end.
 */
package com.privalio.presentation.ui.shoplist.responsive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privalio.presentation.ui.shop.ShopDetailActivity;
import com.privalio.presentation.ui.shoplist.responsive.page.ResponsiveShopListFragment;
import com.renrinex.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import app.main.navigation.shop.ShopNavigator;
import stubs.server.StubServer;

/**
 * The responsive shop lists, opened by their intent (no route of the program names them): the
 * asked category's tab with its shops under the header row; a tapped shop opens its page, a long press
 * too (loaded lazily). A category without shops shows the empty view.
 */
@RunWith(RobolectricTestRunner.class)
public class ResponsiveShopListPagerActivityTest {

    @Before
    public void setUp() throws Exception {
        // Resets StubServer and TapGuards before each test, so recorded requests and earlier taps
        // do not carry over.
        StubServer.start().reset();
        com.renrinex.testing.TapGuards.reset();
    }

    /**
     * Polls at most 200 times at 25 ms, about 5 s, idling the main looper each round. It does not
     * fail on timeout, so the later assertions report it.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * title is expected to show in the toolbar and category picks the shops. The middle argument
     * is left empty, and the extra goes under the key the activity reads it from.
     */
    private static ActivityController<ResponsiveShopListPagerActivity> open(String category, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResponsiveShopListPagerActivity.class)
                .putExtra("com.privalio.EXTRA", new ResponsiveShopListPagerActivity.ShopListArgs(title, "", category));
        return Robolectric.buildActivity(ResponsiveShopListPagerActivity.class, intent).setup();
    }

    @Test
    public void showsTheCategorysShopsAndATappedShopOpensItsPage() throws Exception {
        ActivityController<ResponsiveShopListPagerActivity> controller = open("1", "Chicken");
        ResponsiveShopListPagerActivity activity = controller.get();
        // The fragment exists before its adapter is set, so both are checked for null. The count
        // must exceed 1 because the header row alone already makes it 1.
        waitFor(() -> activity.pagerAdapter.fragments.get(0) != null && activity.pagerAdapter.fragments.get(0).shopListAdapter != null
                && activity.pagerAdapter.fragments.get(0).shopListAdapter.getItemCount() > 1);
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertEquals("Chicken", activity.toolbar.titleTextView.getText().toString());
        ResponsiveShopListFragment page = activity.pagerAdapter.fragments.get(0);
        RecyclerView list = page.recyclerView;
        // Lays out the list at 480x1600 so its rows exist as children; before layout getChildAt
        // returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        assertEquals(3, list.getAdapter().getItemCount());   // the header row, two chicken shops
        TextView name = list.getChildAt(1).findViewById(R.id.shop_list_row_name);
        assertTrue(name.getText().toString(), name.getText().toString().endsWith("Chicken"));

        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopNavigator.SHOP_DETAIL_SCREEN, next.getComponent().getClassName());
        ShopDetailActivity.ShopDetailExtra extra = (ShopDetailActivity.ShopDetailExtra) next.getSerializableExtra(ShopNavigator.EXTRA_DATA);
        // Either chicken shop may land in the first shop row, so both numbers pass.
        assertTrue(extra.getShopNo(), extra.getShopNo().equals("1000001") || extra.getShopNo().equals("1000006"));

        // A long press on the other shop row must also open the detail screen, this time with
        // getBaeminorderTabSelected set.
        list.getChildAt(2).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        next = shadowOf(activity).getNextStartedActivity();
        assertTrue(((ShopDetailActivity.ShopDetailExtra) next.getSerializableExtra(ShopNavigator.EXTRA_DATA)).getBaeminorderTabSelected());
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aCategoryWithoutShopsShowsTheEmptyView() throws Exception {
        // Category 9 has no shops in StubServer's data, so the page should end on its empty view.
        ActivityController<ResponsiveShopListPagerActivity> controller = open("9", "Lunchbox");
        ResponsiveShopListPagerActivity activity = controller.get();
        // Waits on whichever page is current rather than assuming index 0.
        waitFor(() -> activity.pagerAdapter.fragments.get(activity.viewPager.getCurrentItem()) != null
                && activity.pagerAdapter.fragments.get(activity.viewPager.getCurrentItem()).emptyShopView.getVisibility() == View.VISIBLE);
        ResponsiveShopListFragment page = activity.pagerAdapter.fragments.get(activity.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, page.emptyShopView.getVisibility());
        // The list is hidden with GONE, so it takes no space while the empty view shows.
        assertEquals(View.GONE, page.recyclerView.getVisibility());
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
