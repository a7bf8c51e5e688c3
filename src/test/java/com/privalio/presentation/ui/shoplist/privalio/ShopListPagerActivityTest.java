package com.privalio.presentation.ui.shoplist.privalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privalio.presentation.ui.home.HomeActivity;
import com.privalio.presentation.ui.shop.ShopDetailActivity;
import com.privalio.presentation.ui.shoplist.privalio.page.ShopListFragment;
import com.privalio.presentation.widget.listoption.GlobalListOptionView;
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
import core.app.model.ServiceTabType;
import stubs.server.StubServer;

/**
 * The shop lists by category, as the program opens them: a home category's link
 * (privalio://./shopList?shopList_category=...) opens the pager on that category's tab with its shops;
 * a tapped shop opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopListPagerActivityTest {

    /**
     * Resets the stub server and TapGuards before every test.
     */
    @Before
    public void setUp() throws Exception {
        StubServer.start().reset();
        com.renrinex.testing.TapGuards.reset();
    }

    /**
     * Polls up to 200 times with 25 ms sleeps, so about 5 seconds, and returns without failing.
     * Callers rely on their later asserts.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Takes the page fragment for the pager's current tab. It measures that page's shop list at
     * exactly 480×1600 and lays it out, so rows are bound as child views.
     */
    static RecyclerView shownList(ShopListPagerActivity activity) {
        ShopListFragment page = activity.pagerAdapter.fragments.get(activity.viewPager.getCurrentItem());
        RecyclerView list = page.shopsRecyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }

    @Test
    public void aHomeCategoryOpensItsShopsAndAShopOpensItsPage() throws Exception {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.createIntent(RuntimeEnvironment.getApplication(), ServiceTabType.PRIVALIO, null)).setup();
        RecyclerView sections = home.get().findViewById(R.id.homeSectionsRecyclerView);
        waitFor(() -> sections.getChildCount() > 0);
        RecyclerView categories = sections.getChildAt(0).findViewById(R.id.home_category_section_text_only_recyclerview);
        // measure(0, 0) passes UNSPECIFIED for both sides, so the category strip takes its natural
        // size before being laid out.
        categories.measure(0, 0);
        categories.layout(0, 0, 480, 800);
        // Child 2 is the third category. Its link carries shopList_category=3, and the pager opens
        // on tab index 2.
        categories.getChildAt(2).performClick();   // Pizza
        shadowOf(Looper.getMainLooper()).idle();
        Intent link = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(Uri.parse("privalio://./shopList?shopList_category=3"), link.getData());
        assertEquals(ShopListPagerActivity.class.getName(), link.getComponent().getClassName());

        ActivityController<ShopListPagerActivity> controller = Robolectric.buildActivity(ShopListPagerActivity.class, link).setup();
        ShopListPagerActivity activity = controller.get();
        // Waits until the tab at index 2 exists and its adapter holds shops, since that tab loads
        // after setup returns.
        waitFor(() -> activity.pagerAdapter.fragments.get(2) != null && activity.pagerAdapter.fragments.get(2).shopAdapter.getItemCount() > 0);
        assertEquals(2, activity.viewPager.getCurrentItem());
        assertEquals("Pizza", String.valueOf(activity.pagerAdapter.getPageTitle(2)));
        assertEquals(GlobalListOptionView.ListState.INITIALIZED, activity.listOptionView.getState());   // the list's sort and filter chips
        RecyclerView list = shownList(activity);
        // One section header plus two shops gives three items.
        assertEquals(3, list.getAdapter().getItemCount());   // the section header, two shops
        TextView header = list.getChildAt(0).findViewById(R.id.listHeaderTitleTextView);
        assertEquals("Shops nearby", header.getText().toString());
        TextView name = list.getChildAt(1).findViewById(R.id.shop_list_row_name);
        assertTrue(name.getText().toString(), name.getText().toString().startsWith("Seoul Pizza"));
        RecyclerView badges = list.getChildAt(1).findViewById(R.id.shop_list_row_badges);   // the shop's first badge
        TextView badge = badges.getChildAt(0).findViewById(R.id.badge_textview);
        // Which shop comes first is not fixed, so the expected first badge depends on the row's
        // name: "New" for the Gangnam shop, otherwise "Order".
        assertEquals(name.getText().toString().endsWith("Gangnam") ? "New" : "Order", badge.getText().toString());

        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopNavigator.SHOP_DETAIL_SCREEN, next.getComponent().getClassName());
        String shopNo = ((ShopDetailActivity.ShopDetailExtra) next.getSerializableExtra(ShopNavigator.EXTRA_DATA)).getShopNo();
        // The tapped row is one of the two listed shops, so either shop number is accepted.
        assertTrue(shopNo, shopNo.equals("1000002") || shopNo.equals("1000005"));
        // Destroys both activities and drains the looper so nothing they posted runs in later
        // tests.
        controller.pause().stop().destroy();
        home.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page asked to open a shop on its reviews: the shop page's extra carries that ask. */
    @Test
    public void aShopOpenedOnItsReviewsAsksThePageForThem() throws Exception {
        // Builds the category link directly instead of going through the home screen.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("privalio://./shopList?shopList_category=1"))
                .setClass(RuntimeEnvironment.getApplication(), ShopListPagerActivity.class);
        ActivityController<ShopListPagerActivity> controller = Robolectric.buildActivity(ShopListPagerActivity.class, link).setup();
        ShopListPagerActivity activity = controller.get();
        waitFor(() -> activity.pagerAdapter.fragments.get(activity.viewPager.getCurrentItem()) != null);
        // Calls the page's opener directly with true, the review flag, instead of tapping a row.
        activity.pagerAdapter.fragments.get(activity.viewPager.getCurrentItem()).openShopDetail("1000001", true);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertTrue(((ShopDetailActivity.ShopDetailExtra) next.getSerializableExtra(ShopNavigator.EXTRA_DATA)).getShouldShowStoreReview());
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
